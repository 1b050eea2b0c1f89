package unnamed;

/**
 * An svg element: a viewport with its size and viewBox.
 */
public class ArtworkInfo extends NodeGroup {
    public BoundsBox viewBox;
    public FontSize width;
    public FontSize height;
    public String preserveAspectRatio;

    @Override
    public String getLabel() {
        return getName();
    }

    public String getName() {
        return "svg";
    }

    public String getType() {
        return getName();
    }
}
