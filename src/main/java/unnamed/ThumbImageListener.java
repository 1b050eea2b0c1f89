/*
 * Glide listener for a compact thumbnail. It hides the thumbnail's loading indicator once a remote
 * load ends, whether it succeeded or failed. Both callbacks return false, so Glide still sets the
 * loaded image or the error drawable on the target. The stored holder is cast to ThumbHolder in
 * each callback, so only a ThumbHolder may be passed in.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ThumbImageListener implements RequestListener<Drawable> {
    /**
     * Holder captured when the row was bound; its loading indicator is the one hidden.
     */
    public final RecyclerView.ViewHolder holder;

    public ThumbImageListener(RecyclerView.ViewHolder viewHolder) {
        this.holder = viewHolder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException glideException, @NotNull Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
        ((PostAdapter2.ThumbHolder) this.holder).getBinding().loadingIndicator.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onResourceReady(@Nullable Drawable drawable, @NotNull Object model, @NotNull Target<Drawable> target, @NotNull DataSource dataSource, boolean isFirstResource) {
        ((PostAdapter2.ThumbHolder) this.holder).getBinding().loadingIndicator.setVisibility(View.GONE);
        return false;
    }
}
