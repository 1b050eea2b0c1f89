package unnamed;

/**
 * The load and save state of the colouring and enhance screens, handed from their view models to
 * the screen through LiveData. state: 0 error (message), 1 progress (message), 2 position, 3
 * artwork path, 4 artwork ready, 6 save result (result), 7 exported over the thumbnail (thumbPath),
 * 8 to 10 palette item added, removed or changed, 11 saved before leaving.
 */
public class ArtworkStatus {
    public int state = -1;
    private String message;
    public int position;
    public String artworkPath;
    public Artwork artwork;
    public int loadMode;
    private ArtworkResult result;
    public String thumbPath;

    public String getMessage() {
        return message;
    }

    /**
     * A message on its own is progress.
     */
    public void setMessage(String message) {
        setProgress(message);
    }

    public ArtworkResult getResult() {
        return result;
    }

    /**
     * A save's result is state 6; clearing it leaves the state as it is.
     */
    public void setResult(ArtworkResult result) {
        this.result = result;
        if (result != null) this.state = 6;
    }

    public void setProgress(String message) {
        this.state = 1;
        this.message = message;
    }

    public void setError(String message) {
        this.state = 0;
        this.message = message;
    }

    public void setArtworkPath(String artworkPath) {
        this.state = 3;
        this.artworkPath = artworkPath;
    }

    public void setArtwork(Artwork artwork) {
        this.state = 4;
        this.artwork = artwork;
    }

    public void setThumbnailPath(String thumbPath) {
        this.state = 7;
        this.thumbPath = thumbPath;
    }

    /**
     * 0 download, 1 local file, 2 cached copy.
     */
    public void setLoadMode(int loadMode) {
        this.loadMode = loadMode;
    }

    public void setPaletteAction(int action) {
        this.state = action;
    }

    public void setPreviewInfo(ArtworkResult result) {
        setResult(result);
    }
}
