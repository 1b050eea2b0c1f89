/*
 * Holds an android.graphics.Path with a label and a key, all public and mutable after
 * construction.
 */
package unnamed;

import android.graphics.Path;

public class PathEntry extends BasePathEntry {
    public Path path;
    public String label;
    public String key;


    public PathEntry(String label, String key, Path path) {
        this.label = label;
        this.key = key;
        this.path = path;
    }
}
