/*
 * A shape node labelled "rect", holding x, y, width, height, rx and ry values.
 */
package unnamed;

public class RectElement extends Shape2 {
    public FontSize x;
    public FontSize y;
    public FontSize width;
    public FontSize height;
    public FontSize rx;
    public FontSize ry;

    @Override
    public String getLabel() {
        return "rect";
    }
}
