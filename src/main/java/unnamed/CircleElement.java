/*
 * The circle node: cx, cy and r as FontSize values, labelled "circle".
 */
package unnamed;

public class CircleElement extends Shape2 {
    public FontSize cx;
    public FontSize cy;
    public FontSize r;

    @Override
    public String getLabel() {
        return "circle";
    }
}
