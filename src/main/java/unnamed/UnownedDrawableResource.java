/*
 * Wraps a Drawable as a Glide Resource whose recycle does nothing, so releasing it never touches
 * the drawable; wrap returns null for a null drawable.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.drawable.DrawableResource;
import android.graphics.drawable.Drawable;

public final class UnownedDrawableResource extends DrawableResource<Drawable> {
    public UnownedDrawableResource(Drawable drawable) {
        super(drawable);
    }

    public static Resource<Drawable> wrap(Drawable drawable) {
        return drawable != null ? new UnownedDrawableResource(drawable) : null;
    }

    @Override
    public int getSize() {
        // Intrinsic width times height times 4, at least 1. A 10 by 20 drawable gives 800, a -1 by
        // -1 drawable gives 4, and a zero width gives 1.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public void recycle() {
    }
}
