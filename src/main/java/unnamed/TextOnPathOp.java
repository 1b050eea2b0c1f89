/*
 * Record of one text-on-path draw step: the constructor stores its five arguments unchanged in
 * public fields, in the order Android's Canvas.drawTextOnPath takes them.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Draws text along a path.
 */
public class TextOnPathOp extends BasePathEntry {
    public String text;
    public Path path;
    public float hOffset;
    public float vOffset;
    public Paint paint;

    public TextOnPathOp(String text, Path path, float hOffset, float vOffset, Paint paint) {
        this.text = text;
        this.path = path;
        this.hOffset = hOffset;
        this.vOffset = vOffset;
        this.paint = paint;
    }
}
