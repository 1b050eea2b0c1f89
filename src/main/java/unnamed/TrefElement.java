/*
 * Text child labelled "tref" holding an href and its text root; setTextRoot stores the root and
 * getTextRoot returns it, null until assigned.
 */
package unnamed;

public class TrefElement extends Node2 implements TextChild {
    public String href;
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
        return "tref";
    }
}
