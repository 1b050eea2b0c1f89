package unnamed;

public class BaseModel {
    public Artwork source;
    public ArtworkSource info;

    /**
     * Returns an empty label unless a subclass overrides it.
     */
    public String getLabel() {
        return "";
    }
}
