/*
 * Holds an artwork's layers and its descriptive metadata in public mutable fields, with getters
 * and setters that read and write those same fields directly. parseArtwork appends each given
 * model to the layers list, and getArtworks returns that live list rather than a copy, so callers
 * see later additions. The metadata sets start as null and stay null until a setter runs, and
 * getAttribution always returns null.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.core.parser.ArtworkParseException;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public abstract class ArtworkBase extends ExtraHolder implements ArtworkSource, ArtworkExtras {
    public List<BaseModel> layers = new ArrayList();
    public String title = null;
    public Set<String> tags = null;
    /**
     * Written by setCategories, but no getter here reads it.
     */
    public Set<String> categories = null;
    public Set<String> palette = null;
    public Set<String> keywords = null;

    @Override
    public List<BaseModel> getArtworks() {
        return this.layers;
    }

    @Override
    public Set<String> getAttribution() {
        return null;
    }

    @Override
    public void setKeywords(Set<String> keywords) {
        this.keywords = keywords;
    }

    @Override
    public void setPalette(Set<String> palette) {
        this.palette = palette;
    }

    @Override
    public void setTags(Set<String> tags) {
        this.tags = tags;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void parseArtwork(BaseModel baseModel) throws ArtworkParseException {
        // No null or duplicate check is made, so the same model added twice appears twice in the
        // layers list.
        this.layers.add(baseModel);
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    @Override
    public Set<String> getPalette() {
        return this.palette;
    }

    @Override
    public Set<String> getKeywords() {
        return keywords;
    }

    @Override
    public void setCategories(Set<String> categories) {
        this.categories = categories;
    }

    @Override
    public Set<String> getTags() {
        return tags;
    }
}
