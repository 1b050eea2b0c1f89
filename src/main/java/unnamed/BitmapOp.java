/*
 * Holds one draw-bitmap operation as public fields: the bitmap, the left and top of its corner,
 * and the paint to draw with.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Paint;

/**
 * Draws a bitmap.
 */
public class BitmapOp extends BasePathEntry {
    public Bitmap bitmap;
    public float left;
    public float top;
    public Paint paint;

    public BitmapOp(Bitmap bitmap, float left, float top, Paint paint) {
        this.bitmap = bitmap;
        this.left = left;
        this.top = top;
        this.paint = paint;
    }
}
