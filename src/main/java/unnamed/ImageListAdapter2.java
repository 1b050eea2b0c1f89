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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shows one row per ArtworkCategory with its image and title, and forwards image clicks to the
 * listener.
 */
public final class ImageListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ok.a<String> {

    @NotNull
    public OnItemClickListener listener;
    @NotNull
    public final AppCompatActivity activity;
    @NotNull
    public qk requestManager;
    @NotNull
    public Yo<String> preloader;
    @NotNull
    public List<ArtworkCategory> items;
    public final String tag;
    @NotNull
    public final LayoutInflater inflater;


    public ImageListAdapter2(@NotNull OnItemClickListener listener, @NotNull AppCompatActivity activity, @NotNull qk requestManager, @NotNull Yo<String> preloader) {
        super();
        Uj0.f(listener, StringDecryptor.decrypt(-6110581138172936193L));
        Uj0.f(activity, StringDecryptor.decrypt(-6110581082338361345L));
        Uj0.f(requestManager, StringDecryptor.decrypt(-6110580979259146241L));
        Uj0.f(preloader, StringDecryptor.decrypt(-6110581005028950017L));
        this.listener = listener;
        this.activity = activity;
        this.requestManager = requestManager;
        this.preloader = preloader;
        // Starts empty. setItems later swaps the whole list.
        this.items = new ArrayList();
        this.tag = ImageListAdapter2.class.getSimpleName();
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        Uj0.e(layoutInflater, StringDecryptor.decrypt(-6110581447410581505L));
        this.inflater = layoutInflater;
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Uj0.f(parent, StringDecryptor.decrypt(-6110580438093266945L));
        ItemBinding binding = ItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Uj0.e(binding, StringDecryptor.decrypt(-6110580889064833025L));
        return new ItemViewHolder(binding);
    }

    @NotNull
    public final OnItemClickListener getListener() {
        return this.listener;
    }

    public final ArtworkCategory getItem(int position) {
        return this.items.get(position);
    }

    @Override
    @NotNull
    public pk<Drawable> d(@NotNull String uri) {
        Uj0.f(uri, StringDecryptor.decrypt(-6110580481042939905L));
        pk<Drawable> requestBuilder = this.requestManager.q(uri);
        Uj0.e(requestBuilder, StringDecryptor.decrypt(-6110580511107710977L));
        return requestBuilder;
    }

    /**
     * Stores the caller's list itself, not a copy. Nothing is redrawn here, so the caller must
     * notify the adapter after replacing items.
     */
    public final void setItems(@NotNull List<ArtworkCategory> items) {
        Uj0.f(items, StringDecryptor.decrypt(-6110581335741431809L));
        this.items = items;
    }

    @Override
    @NotNull
    public List<String> c(int position) {
        // Returns the item's single image URL. An empty adapter or a null entry gives an empty
        // list. A non-empty adapter with an out-of-range position throws from List.get.
        if (this.getItemCount() != 0 && this.getItem(position) != null) {
            List<String> preloadItems = Collections.singletonList(this.getItem(position).getImageUrl());
            Uj0.e(preloadItems, StringDecryptor.decrypt(-6110580631366795265L));
            return preloadItems;
        } else {
            List<String> noItems = Collections.emptyList();
            Uj0.e(noItems, StringDecryptor.decrypt(-6110581232662216705L));
            return noItems;
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        Uj0.f(holder, StringDecryptor.decrypt(-6110579901222354945L));
        // The cast always holds because onCreateViewHolder only ever creates ItemViewHolder.
        ItemViewHolder viewHolder = (ItemViewHolder)holder;
        // The item is stored first, so the image request, the title and later clicks all read the
        // same item.
        viewHolder.setItem(this.getItem(position));
        qk manager = this.requestManager;
        ArtworkCategory item = viewHolder.getItem();
        Uj0.d(item);
        oo request = manager.q(item.getImageUrl());
        item = viewHolder.getItem();
        Uj0.d(item);
        String imageUrl = item.getImageUrl();
        ((pk) request.c0(new Mo(imageUrl))).D0(qn.h()).a(ImageOptions.Companion.defaults()).y0(new ImageLoadListener(holder)).w0(viewHolder.getBinding().image);
        this.preloader.b(viewHolder.getBinding().image);
        TextView titleView = viewHolder.getBinding().title;
        item = viewHolder.getItem();
        Uj0.d(item);
        titleView.setText(item.getTitle());
    }

    public interface OnItemClickListener {
        void onItemClick(@NotNull ArtworkCategory item);
    }


    /**
     * The click listener is attached once, when the holder is created. It reads the bound item at
     * click time, so rebinding changes what a click reports without adding listeners.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder {

        @NotNull
        public final ItemBinding binding;

        @Nullable
        public ArtworkCategory item;


        public ItemViewHolder(@NotNull ItemBinding binding) {
            super(binding.getRoot());
            Uj0.f(ImageListAdapter2.this, StringDecryptor.decrypt(-6110581967101624321L));
            Uj0.f(binding, StringDecryptor.decrypt(-6110581868317376513L));
            this.binding = binding;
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
            return Uj0.n(super.toString(), StringDecryptor.decrypt(-6110581902677114881L));
        }

        public static final void onClick(ItemViewHolder holder, ImageListAdapter2 adapter, View view) {
            Uj0.f(holder, StringDecryptor.decrypt(-6110581906972082177L));
            Uj0.f(adapter, StringDecryptor.decrypt(-6110581808187834369L));
            // The click is forwarded only when o() is not -1 and an item has been bound. Otherwise
            // it is dropped.
            if (holder.o() != -1 && holder.getItem() != null) {
                OnItemClickListener clickListener = adapter.getListener();
                ArtworkCategory clickedItem = holder.getItem();
                Uj0.d(clickedItem);
                clickListener.onItemClick(clickedItem);
            }
        }
    }
}
