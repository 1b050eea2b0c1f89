/*
 * Record of one text draw step: the constructor stores text, x, y and paint unchanged in public,
 * mutable fields.
 */
package unnamed;

import android.graphics.Paint;

/**
 * Draws text.
 */
public class TextOp extends BasePathEntry {
    public String text;
    public float x;
    public float y;
    public Paint paint;

    public TextOp(String text, float x, float y, Paint paint) {
        this.text = text;
        this.x = x;
        this.y = y;
        this.paint = paint;
    }
}
