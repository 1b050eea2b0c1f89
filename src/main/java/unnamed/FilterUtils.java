package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * Filters the artwork with a texture image.
 */
public final class FilterUtils {

    /** A new bitmap: the reference multiplied over the source, stretched to its size. */
    public static Bitmap applyFilter(Context context, Bitmap source, Bitmap reference) {
        Bitmap result = source.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        new Canvas(result).drawBitmap(reference, null, new Rect(0, 0, result.getWidth(), result.getHeight()), paint);
        return result;
    }
}
