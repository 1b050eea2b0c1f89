/*
 * Shape labelled "ellipse" holding four FontSize values named cx, cy, rx and ry.
 */
package unnamed;

public class EllipseElement extends Shape2 {
    public FontSize cx;
    public FontSize cy;
    public FontSize rx;
    public FontSize ry;

    @Override
    public String getLabel() {
        return "ellipse";
    }
}
