/*
 * Carries one flag, shadowEnabled, readable and writable both directly and through its accessors;
 * it starts out false.
 */
package unnamed;

/**
 * Drawing options of an artwork.
 */
public class ArtworkOptions {
    public boolean shadowEnabled;

    public boolean isShadowEnabled() {
        return shadowEnabled;
    }

    public void setShadowEnabled(boolean shadowEnabled) {
        this.shadowEnabled = shadowEnabled;
    }
}
