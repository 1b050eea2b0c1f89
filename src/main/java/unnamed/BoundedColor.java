/*
 * A path entry that pairs a bounding rectangle with a color and a separate alpha value.
 */
package unnamed;

import android.graphics.RectF;

public class BoundedColor extends BasePathEntry {
    public RectF bounds;
    public int color;
    public int alpha;
    
    public BoundedColor(RectF bounds, int color, int alpha) {
        this.bounds = bounds;
        this.color = color;
        this.alpha = alpha;
    }
}
