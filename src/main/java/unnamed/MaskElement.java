/*
 * A mask as a group of child nodes with viewBox, position and size, labelled "mask".
 */
package unnamed;

public class MaskElement extends NodeGroup {
    public BoundsBox viewBox;
    public FontSize x;
    public FontSize y;
    public FontSize width;
    public FontSize height;

    @Override
    public String getLabel() {
        return "mask";
    }
}
