/*
 * A line shape labelled "line", with x1, y1, x2 and y2 held as FontSize values.
 */
package unnamed;

public class LineElement extends Shape2 {
    public FontSize x1;
    public FontSize y1;
    public FontSize x2;
    public FontSize y2;

    @Override
    public String getLabel() {
        return "line";
    }
}
