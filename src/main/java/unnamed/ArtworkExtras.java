/*
 * Declares get and set access to a container's title and its string sets of keywords, palette and
 * tags; categories can only be set and attribution only read.
 */
package unnamed;

import java.util.Set;

/**
 * Descriptive metadata a container may carry.
 */
public interface ArtworkExtras {
    Set<String> getAttribution();

    void setKeywords(Set<String> keywords);

    void setPalette(Set<String> palette);

    void setTags(Set<String> tags);

    void setTitle(String title);

    String getTitle();

    Set<String> getPalette();

    Set<String> getKeywords();

    void setCategories(Set<String> categories);

    Set<String> getTags();
}
