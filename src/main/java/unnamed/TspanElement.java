/*
 * Text container labelled "tspan" that is also a text child: its text root is set through
 * setTextRoot or the public field and read back by getTextRoot.
 */
package unnamed;

public class TspanElement extends SvgTextContainer implements TextChild {
    public FontSize[] x;
    public FontSize[] y;
    public TextRootElement textRoot;

    public void setTextRoot(TextRootElement textRoot) {
        this.textRoot = textRoot;
    }

    @Override
    public TextRootElement getTextRoot() {
        return textRoot;
    }

    @Override
    public String getLabel() {
        return "tspan";
    }
}
