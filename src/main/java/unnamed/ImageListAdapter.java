/*
 * Shows a list of Slider items in a RecyclerView, one image per row, and hands their banner values
 * to Glide both for display and for preloading ahead of scrolling. setItems replaces the list that
 * getItemCount, getItem and getPreloadItems all read. Each created holder inflates a
 * PostSquareItemBinding and wires a click on its image back to the adapter's listener.
 * onBindViewHolder stores the item on the holder first, because the Glide request, its cache
 * signature and the click handler all read the item from the holder. The preloader is given the
 * bound image view so it has a view to take preload sizes from.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider<String> {
    /**
     * Read through getListener only when a click happens, so reassigning this field also changes
     * what holders that already exist call.
     */
    @NotNull public ItemClickListener listener;
    public final String TAG;
    @NotNull public final AppCompatActivity activity;
    /**
     * Used only by getPreloadRequestBuilder; onBindViewHolder gets its own RequestManager from the
     * image view's context.
     */
    @NotNull public RequestManager glideRequests;
    /**
     * Built from the activity in the constructor; onCreateViewHolder inflates with the parent's
     * context instead.
     */
    @NotNull public final LayoutInflater inflater;
    /**
     * Given a row's image view on every bind.
     */
    @NotNull public ViewPreloadSizeProvider<String> preloader;
    /**
     * Replaced as a whole by setItems, and no notify method is called here, so the caller has to
     * refresh the view after a swap.
     */
    @NotNull public List<Slider> items;

    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, ah0.a(-6110632093664935937L));
        // attachToParent is false because RecyclerView attaches the row itself; the binding's post
        // image becomes the row view.
        PostSquareItemBinding binding = PostSquareItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, ah0.a(-6110632115139772417L));
        return new ItemViewHolder( binding);
    }

    /**
     * No bounds check is made, so a position outside 0..size-1 throws from List.get.
     */
    public final Slider getItem(int position) {
        return  this.items.get(position);
    }


    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, ah0.a(-6110631539614154753L));
        ItemViewHolder vh = (ItemViewHolder)holder;
        // Stored before loading, so the request below and any later click read the same item.
        vh.setItem(this.getItem(position));

        // Skips the Glide load once the activity is destroyed, but the preloader view is still set
        // below.
        if(!this.activity.isDestroyed()){
            RequestManager requests = Glide.with(vh.getBinding().getPostImage().getContext());
            Slider item = vh.getItem();
            Intrinsics.checkNotNull(item);
            // The banner string is both the load model and, wrapped in ObjectKey, the cache
            // signature, so a changed banner value gives a new cache key.
            RequestBuilder<Drawable> request = requests.load(item.getBanner());
            Slider signatureItem = vh.getItem();
            Intrinsics.checkNotNull(signatureItem);
            String banner = signatureItem.getBanner();
            request.signature(new ObjectKey(banner)).into(vh.getBinding().postImage);
        }
        // Gives the size provider a view from a bound row to take preload sizes from.
        preloader.setView(vh.getBinding().postImage);


    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }


    @Override
    @NotNull
    public List<String> getPreloadItems(int position) {
        List listOfNotNull;
        // Gives one banner per position, or an empty list when there are no items or the item is
        // null; for example, with three items and position 1 the list holds only
        // items.get(1).getBanner().
        if (getItemCount() != 0 && getItem(position) != null) {
            listOfNotNull = Collections.singletonList(getItem(position).getBanner());
            Intrinsics.checkNotNullExpressionValue(listOfNotNull, ah0.a(-6110641757341351937L));
            return listOfNotNull;
        } else {
            listOfNotNull = Collections.emptyList();
            Intrinsics.checkNotNullExpressionValue(listOfNotNull, ah0.a(-6110641808880959489L));
            return listOfNotNull;
        }
    }


    @Override
    @NotNull
    public RequestBuilder<Drawable> getPreloadRequestBuilder(@NotNull String item) {
        Intrinsics.checkNotNullParameter(item, ah0.a(-6110632170974347265L));
        // Builds the preload request from the banner string alone, through the adapter's shared
        // glideRequests.
        RequestBuilder<Drawable> request = this.glideRequests.load(item);
        Intrinsics.checkNotNullExpressionValue(request, ah0.a(-6110632149499510785L));
        return request;
    }

    @NotNull
    public final ItemClickListener getListener() {
        return listener;
    }

    public final void setItems(@NotNull List<Slider> list) {
        Intrinsics.checkNotNullParameter(list, ah0.a(-6110641774521221121L));
        // The list is stored as passed, not copied, so later changes to it change what the adapter
        // shows.
        this.items = list;
    }

    /**
     * Each null argument fails the Kotlin null check before any field is assigned.
     */
    public ImageListAdapter(@NotNull ItemClickListener listener, @NotNull AppCompatActivity activity, @NotNull RequestManager glideRequests, @NotNull ViewPreloadSizeProvider<String> preloader) {
        Intrinsics.checkNotNullParameter(listener, ah0.a(-6110641568362790913L));
        Intrinsics.checkNotNullParameter(activity, ah0.a(-6110641521118150657L));
        Intrinsics.checkNotNullParameter(glideRequests, ah0.a(-6110641555477889025L));
        Intrinsics.checkNotNullParameter(preloader, ah0.a(-6110641443808739329L));
        this.listener = listener;
        this.activity = activity;
        this.glideRequests = glideRequests;
        this.preloader = preloader;
        // Starts empty, so getItemCount() is 0 until setItems runs.
        this.items = new ArrayList<>();
        this.TAG = ImageListAdapter.class.getSimpleName();
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, ah0.a(-6110641473873510401L));
        this.inflater = layoutInflater;
    }

    public interface ItemClickListener {
        void onItemClick(@NotNull Slider slider);
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter, which the click lambda uses.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final PostSquareItemBinding binding;
        /**
         * Null until the first bind; the click handler checks it before forwarding.
         */
        @Nullable public Slider item;

        @NotNull
        public final PostSquareItemBinding getBinding() {
            return this.binding;
        }

        @Nullable
        public final Slider getItem() {
            return this.item;
        }

        public final void setItem(@Nullable Slider slider) {
            this.item = slider;
        }

       public ItemViewHolder(@NotNull PostSquareItemBinding binding) {
           // The post image view itself is the row's itemView.
           super(binding.getPostImage());
            Intrinsics.checkNotNullParameter(ImageListAdapter.this, ah0.a(-6110642255557558273L));
            Intrinsics.checkNotNullParameter(binding, ah0.a(-6110642311392133121L));
            this.binding = binding;
            ItemViewHolder holder = this;
            // The lambda captures this holder and its adapter, so a click reads the holder's item
            // at click time, not the item it had when it was created.
            binding.postImage.setOnClickListener(view -> onPostImageClick(holder, ImageListAdapter.this, view));
        }

        // Forwards the click only while the holder is bound to an item
        public static final void onPostImageClick(ItemViewHolder holder, ImageListAdapter adapter, View view) {
            Intrinsics.checkNotNullParameter(holder, ah0.a(-6110641645672202241L));
            Intrinsics.checkNotNullParameter(adapter, ah0.a(-6110641667147038721L));
            // Also ignores the click while getBindingAdapterPosition() reports NO_POSITION.
            if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION && holder.getItem() != null) {
                // Looked up at click time, so it always calls the adapter's current listener.
                ItemClickListener clickListener = adapter.getListener();
                Slider item = holder.getItem();
                Intrinsics.checkNotNull(item);
                clickListener.onItemClick(item);
            }
        }

        @Override
        @NotNull
        public String toString() {
            return Intrinsics.stringPlus(super.toString(), ah0.a(-6110641658557104129L));
        }
    }
}
