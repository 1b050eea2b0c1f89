/*
 * A marker as a group of child nodes with viewBox, reference point and marker size, labelled
 * "marker".
 */
package unnamed;

public class MarkerElement extends NodeGroup {
    public BoundsBox viewBox;
    public FontSize refX;
    public FontSize refY;
    public FontSize markerWidth;
    public FontSize markerHeight;

    @Override
    public String getLabel() {
        return "marker";
    }
}
