/*
 * Holds a style element's viewBox, media and type; labelled "style".
 */
package unnamed;

public class StyleElement extends ArtworkBase {
    public BoundsBox viewBox;
    public String media;
    public String type;

    @Override
    public String getLabel() {
        return "style";
    }
}
