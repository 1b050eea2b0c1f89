/*
 * Artwork node labelled "textArea" with a public viewBox field.
 */
package unnamed;

public class TextAreaElement extends ArtworkBase {
    public BoundsBox viewBox;

    @Override
    public String getLabel() {
        return "textArea";
    }
}
