/*
 * Records one save-layer step with its bounds, paint and flags, stored as given for later drawing.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Opens an offscreen layer.
 */
public class SaveLayerOp extends BasePathEntry {
    public RectF bounds;
    public Paint paint;
    public int flags;

    public SaveLayerOp(RectF bounds, Paint paint, int flags) {
        this.bounds = bounds;
        this.paint = paint;
        this.flags = flags;
    }
}
