package unnamed;

/**
 * What a save of the colouring produced: whether it succeeded, the SVG path and the thumbnail
 * path.
 */
public class ArtworkResult {
    public boolean success;
    public String artwork;
    public String thumb;

    public ArtworkResult(boolean success, String artwork, String thumb) {
        this.success = success;
        this.artwork = artwork;
        this.thumb = thumb;
    }
}
