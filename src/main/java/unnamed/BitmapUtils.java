package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.Rect;

/**
 * Bitmaps for the rendered artwork.
 */
public final class BitmapUtils {

    /** A bitmap of the given size in one colour. */
    public static Bitmap createFilledBitmap(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** A new bitmap: base with overlay drawn over it, stretched to base's size. */
    public static Bitmap combine(Bitmap base, Bitmap overlay) {
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(overlay, null, new Rect(0, 0, result.getWidth(), result.getHeight()), null);
        return result;
    }

    /** The picture drawn into a bitmap of its size, or null for none. */
    public static Bitmap toBitmap(Picture picture) {
        if (picture == null || picture.getWidth() <= 0 || picture.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(bitmap));
        return bitmap;
    }
}
