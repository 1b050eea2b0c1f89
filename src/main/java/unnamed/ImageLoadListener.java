package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Hides the row's progress view on failure (a) and on success (b). Both return false and leave the
 * rest of the load's handling unchanged.
 */
public final class ImageLoadListener implements ro<Drawable> {
    /**
     * Must be an ImageListAdapter2.ItemViewHolder. The casts below throw ClassCastException for
     * any other holder type.
     */
    public final RecyclerView.ViewHolder holder;


    public ImageLoadListener(RecyclerView.ViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public boolean a(@Nullable GlideException e, @NotNull Object model, @NotNull Eo<Drawable> target, boolean isFirstResource) {
        Uj0.f(model, StringDecryptor.decrypt(-6110581829662670849L));
        Uj0.f(target, StringDecryptor.decrypt(-6110581821072736257L));
        ((ImageListAdapter2.ItemViewHolder)this.holder).getBinding().progress.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean b(@Nullable Drawable resource, @NotNull Object model, @NotNull Eo<Drawable> target, @NotNull DataSource dataSource, boolean isFirstResource) {
        Uj0.f(model, StringDecryptor.decrypt(-6110581172532674561L));
        Uj0.f(target, StringDecryptor.decrypt(-6110581198302478337L));
        Uj0.f(dataSource, StringDecryptor.decrypt(-6110581116698099713L));
        ((ImageListAdapter2.ItemViewHolder)this.holder).getBinding().progress.setVisibility(View.GONE);
        return false;
    }
}
