/*
 * Hides an item's progress view once Glide finishes a load for it, whether the load failed or
 * succeeded. ImageListAdapter2 creates one of these for each bind and passes it the holder. Both
 * callbacks cast that holder to ImageListAdapter2.ItemViewHolder to reach its binding.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageLoadListener implements RequestListener<Drawable> {
    /**
     * Declared as the base ViewHolder type, but it must be an ImageListAdapter2.ItemViewHolder,
     * because both callbacks cast it and any other holder throws ClassCastException.
     */
    public final RecyclerView.ViewHolder holder;


    public ImageLoadListener(RecyclerView.ViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, StringDecryptor.decrypt(-6110581829662670849L));
        Intrinsics.checkNotNullParameter(target, StringDecryptor.decrypt(-6110581821072736257L));
        ((ImageListAdapter2.ItemViewHolder)this.holder).getBinding().progress.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its usual failure handling on the target, such
        // as showing an error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(@Nullable Drawable resource, @NotNull Object model, @NotNull Target<Drawable> target, @NotNull DataSource dataSource, boolean isFirstResource) {
        Intrinsics.checkNotNullParameter(model, StringDecryptor.decrypt(-6110581172532674561L));
        Intrinsics.checkNotNullParameter(target, StringDecryptor.decrypt(-6110581198302478337L));
        Intrinsics.checkNotNullParameter(dataSource, StringDecryptor.decrypt(-6110581116698099713L));
        ((ImageListAdapter2.ItemViewHolder)this.holder).getBinding().progress.setVisibility(View.GONE);
        // Returning false lets Glide put the drawable on the target itself, applying the
        // transition the request asked for.
        return false;
    }
}
