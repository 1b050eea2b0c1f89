package unnamed;

/**
 * Whether an artwork has been filled since it was loaded, and whether it is a fresh download.
 */
public class ArtworkState {
    private final boolean modified;
    private final boolean isNew;

    public ArtworkState(boolean modified, boolean isNew) {
        this.modified = modified;
        this.isNew = isNew;
    }

    public boolean isModified() {
        return modified;
    }

    public boolean isNew() {
        return isNew;
    }
}
