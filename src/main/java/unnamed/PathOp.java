package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws a path; key is the id of the node whose fill it shows.
 */
public class PathOp extends BasePathEntry {
    public String key;
    public Path path;
    public Paint paint;
    public Paint paintCopy;

    public PathOp(String key, Path path, Paint paint, Paint paintCopy) {
        this.key = key;
        this.path = path;
        this.paint = paint;
        this.paintCopy = paintCopy;
    }
}
