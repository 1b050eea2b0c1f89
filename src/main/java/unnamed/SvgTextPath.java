/*
 * Node for an SVG textPath element that holds path data, a path source and a settable root text
 * element returned by getPathInfo.
 */
package unnamed;

public class SvgTextPath extends SvgTextContainer implements TextChildNode {
    public String pathData;
    public FontSize pathSource;
    public TextRootElement pathInfo;

    @Override
    public TextRootElement getPathInfo() {
        return this.pathInfo;
    }

    public void setPathInfo(TextRootElement info) {
        this.pathInfo = info;
    }

    @Override
    public String getNodeName() {
        return "textPath";
    }
}
