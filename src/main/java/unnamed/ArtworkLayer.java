package unnamed;

import android.graphics.Rect;

/**
 * The area the artwork's commands are laid out in.
 */
public class ArtworkLayer {
    public final Rect bounds = new Rect();

    public void setBounds(int left, int top, int right, int bottom) {
        bounds.set(left, top, right, bottom);
    }
}
