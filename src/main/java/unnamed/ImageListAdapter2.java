/*
 * Shows a list of ArtworkCategory entries in a RecyclerView, each as an image loaded through Glide
 * plus a title, and reports taps on the image to an OnItemClickListener. setItems stores the list
 * that getItemCount, getItem and onBindViewHolder all read. Binding stores the entry on the
 * holder, starts the image request and passes the image view to the ViewPreloadSizeProvider. The
 * adapter is also Glide's preload model provider: getPreloadItems maps a position to that entry's
 * image URL, and getPreloadRequestBuilder turns the URL into a request, so images can be fetched
 * before their rows are bound. A tap goes from the image view's listener through
 * ItemViewHolder.onClick to the adapter's listener.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ImageListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider<String> {

    /**
     * Receives the entry of a tapped image; ItemViewHolder.onClick reaches it through getListener.
     */
    @NotNull
    public OnItemClickListener listener;
    @NotNull
    public final AppCompatActivity activity;
    /**
     * Shared Glide request manager, used both for bound images and for preload requests.
     */
    @NotNull
    public RequestManager requestManager;
    @NotNull
    public ViewPreloadSizeProvider<String> preloader;
    /**
     * Starts as an empty list, so getItemCount is 0 and getPreloadItems returns an empty list
     * until setItems is called.
     */
    @NotNull
    public List<ArtworkCategory> items;
    public final String tag;
    @NotNull
    public final LayoutInflater inflater;


    /**
     * Every argument goes through Intrinsics.checkNotNullParameter, which throws if it is null,
     * before any field is assigned.
     */
    public ImageListAdapter2(@NotNull OnItemClickListener listener, @NotNull AppCompatActivity activity, @NotNull RequestManager requestManager, @NotNull ViewPreloadSizeProvider<String> preloader) {
        super();
        Intrinsics.checkNotNullParameter(listener, StringDecryptor.decrypt(-6110581138172936193L));
        Intrinsics.checkNotNullParameter(activity, StringDecryptor.decrypt(-6110581082338361345L));
        Intrinsics.checkNotNullParameter(requestManager, StringDecryptor.decrypt(-6110580979259146241L));
        Intrinsics.checkNotNullParameter(preloader, StringDecryptor.decrypt(-6110581005028950017L));
        this.listener = listener;
        this.activity = activity;
        this.requestManager = requestManager;
        this.preloader = preloader;
        this.items = new ArrayList();
        this.tag = ImageListAdapter2.class.getSimpleName();
        // The inflater comes from the activity, while onCreateViewHolder inflates with the
        // parent's context instead.
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        Intrinsics.checkNotNullExpressionValue(layoutInflater, StringDecryptor.decrypt(-6110581447410581505L));
        this.inflater = layoutInflater;
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, StringDecryptor.decrypt(-6110580438093266945L));
        // Every view type gets the same binding; attachToRoot is false because RecyclerView
        // attaches the item view itself.
        ItemBinding binding = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, StringDecryptor.decrypt(-6110580889064833025L));
        return new ItemViewHolder(binding);
    }

    @NotNull
    public final OnItemClickListener getListener() {
        return this.listener;
    }

    /**
     * Reads the list directly, so a position outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public final ArtworkCategory getItem(int position) {
        return this.items.get(position);
    }

    /**
     * Glide calls this for each URL that getPreloadItems returns, and it gets a plain load(uri)
     * request from the shared RequestManager.
     */
    @Override
    @NotNull
    public RequestBuilder<Drawable> getPreloadRequestBuilder(@NotNull String uri) {
        Intrinsics.checkNotNullParameter(uri, StringDecryptor.decrypt(-6110580481042939905L));
        RequestBuilder<Drawable> requestBuilder = this.requestManager.load(uri);
        Intrinsics.checkNotNullExpressionValue(requestBuilder, StringDecryptor.decrypt(-6110580511107710977L));
        return requestBuilder;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later edits to that list show through
     * getItemCount and getItem.
     */
    public final void setItems(@NotNull List<ArtworkCategory> items) {
        Intrinsics.checkNotNullParameter(items, StringDecryptor.decrypt(-6110581335741431809L));
        this.items = items;
    }

    @Override
    @NotNull
    public List<String> getPreloadItems(int position) {
        // With no items nothing is preloaded; otherwise one URL is returned, e.g. position 3 in a
        // list of 10 gives a one-element list with entry 3's image URL. The null check covers a
        // list that holds null entries.
        if (this.getItemCount() != 0 && this.getItem(position) != null) {
            List<String> preloadItems = Collections.singletonList(this.getItem(position).getImageUrl());
            Intrinsics.checkNotNullExpressionValue(preloadItems, StringDecryptor.decrypt(-6110580631366795265L));
            return preloadItems;
        } else {
            List<String> noItems = Collections.emptyList();
            Intrinsics.checkNotNullExpressionValue(noItems, StringDecryptor.decrypt(-6110581232662216705L));
            return noItems;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, StringDecryptor.decrypt(-6110579901222354945L));
        // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
        ItemViewHolder viewHolder = (ItemViewHolder)holder;
        // The entry is stored on the holder first because the image request, the title and the
        // click handler all read it back from there.
        viewHolder.setItem(this.getItem(position));
        RequestManager manager = this.requestManager;
        ArtworkCategory item = viewHolder.getItem();
        // Throws if the list held null at this position.
        Intrinsics.checkNotNull(item);
        RequestBuilder<Drawable> request = manager.load(item.getImageUrl());
        item = viewHolder.getItem();
        Intrinsics.checkNotNull(item);
        String imageUrl = item.getImageUrl();
        // The ObjectKey signature is the URL itself, so Glide's cache entry is tied to that URL.
        // ImageLoadListener hides this holder's progress view when the load ends, whether it fails
        // or succeeds.
        request.signature(new ObjectKey(imageUrl)).transition(DrawableTransitionOptions.withCrossFade()).apply(ComponentKey.INSTANCE.getRequestOptions()).listener(new ImageLoadListener(holder)).into(viewHolder.getBinding().image);
        // Every bind passes the current image view to the size provider, which takes the size for
        // preload requests from it.
        this.preloader.setView(viewHolder.getBinding().image);
        TextView titleView = viewHolder.getBinding().title;
        item = viewHolder.getItem();
        Intrinsics.checkNotNull(item);
        titleView.setText(item.getTitle());
    }

    public interface OnItemClickListener {
        void onItemClick(@NotNull ArtworkCategory item);
    }


    /**
     * Holds the binding and the entry last bound to it; that entry stays null until
     * onBindViewHolder sets it.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final ItemBinding binding;

        @Nullable
        public ArtworkCategory item;


        public ItemViewHolder(@NotNull ItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(ImageListAdapter2.this, StringDecryptor.decrypt(-6110581967101624321L));
            Intrinsics.checkNotNullParameter(binding, StringDecryptor.decrypt(-6110581868317376513L));
            this.binding = binding;
            // The listener is attached once per holder, not once per bind, so the entry is looked
            // up through the holder when the tap happens.
            binding.image.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    ImageListAdapter2.ItemViewHolder.onClick(ImageListAdapter2.ItemViewHolder.this, ImageListAdapter2.this, it);
                }
            });
        }

        @NotNull
        public final ItemBinding getBinding() {
            return this.binding;
        }

        @Nullable
        public final ArtworkCategory getItem() {
            return this.item;
        }

        public final void setItem(@Nullable ArtworkCategory item) {
            this.item = item;
        }

        @Override
        @NotNull
        public String toString() {
            return Intrinsics.stringPlus(super.toString(), StringDecryptor.decrypt(-6110581902677114881L));
        }

        /**
         * Takes the holder and its outer adapter as explicit parameters; the anonymous listener
         * passes both.
         */
        public static final void onClick(ItemViewHolder holder, ImageListAdapter2 adapter, View view) {
            Intrinsics.checkNotNullParameter(holder, StringDecryptor.decrypt(-6110581906972082177L));
            Intrinsics.checkNotNullParameter(adapter, StringDecryptor.decrypt(-6110581808187834369L));
            // The click is forwarded only when getBindingAdapterPosition() is not NO_POSITION and an item has been bound. Otherwise
            // it is dropped.
            if (holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION && holder.getItem() != null) {
                OnItemClickListener clickListener = adapter.getListener();
                ArtworkCategory clickedItem = holder.getItem();
                Intrinsics.checkNotNull(clickedItem);
                clickListener.onItemClick(clickedItem);
            }
        }
    }
}
