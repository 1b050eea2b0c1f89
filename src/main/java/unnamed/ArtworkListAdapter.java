/*
 * Shows paged ContentItem rows as artwork thumbnails in a RecyclerView, and feeds Glide's list
 * preloader the same thumbnail strings. PagingDataAdapter compares incoming pages with
 * DIFF_CALLBACK. onCreateViewHolder inflates one ArtworkViewHolder per row. onBindViewHolder
 * stores the item on that holder and starts a Glide load into its image view. getPreloadItems
 * picks the thumbnail by the same rule that binding uses: the post's thumb when the post has an
 * artwork path, otherwise the artwork's thumb. getPreloadRequestBuilder turns that string into a
 * request on the shared RequestManager. Clicks go from each holder's image view to the
 * OnItemClickListener given to the constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ViewPreloadSizeProvider;
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ArtworkListAdapter extends PagingDataAdapter<ContentItem, RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider<String> {
   public static final String TAG = ArtworkListAdapter.class.getSimpleName();
   @NotNull
   public static final DiffUtil.ItemCallback<ContentItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<ContentItem>() {
      @Override
      public boolean areContentsTheSame(@NotNull ContentItem oldItem, @NotNull ContentItem newItem) {
         Intrinsics.checkNotNullParameter(oldItem, StringDecryptor.decrypt(-6110583513289850881L));
         Intrinsics.checkNotNullParameter(newItem, StringDecryptor.decrypt(-6110583547649589249L));
         return Intrinsics.areEqual(oldItem, newItem);
      }

      @Override
      public boolean areItemsTheSame(@NotNull ContentItem oldItem, @NotNull ContentItem newItem) {
         Intrinsics.checkNotNullParameter(oldItem, StringDecryptor.decrypt(-6110583582009327617L));
         Intrinsics.checkNotNullParameter(newItem, StringDecryptor.decrypt(-6110583616369065985L));
         // getArtwork() is dereferenced on both items, so every item that reaches the diff must
         // carry an artwork.
         return Intrinsics.areEqual(oldItem.getArtwork().getId(), newItem.getArtwork().getId());
      }
   };
   @NotNull
   public final ArtworkListAdapter.OnItemClickListener listener;
   @NotNull
   public RequestManager requestManager;
   @NotNull
   public ViewPreloadSizeProvider<String> preloadSizeProvider;
   /**
    * The context is held weakly, so the adapter does not keep it alive; getContext can return null
    * once it has been collected.
    */
   @NotNull
   public final WeakReference<Context> contextRef;
   @NotNull
   public final LayoutInflater inflater;
   @NotNull
   public static final ArtworkListAdapter.Companion companion = new ArtworkListAdapter.Companion((DefaultConstructorMarker)null);

   /**
    * The inflater is taken once, right here. The caller still holds the context, so the weak
    * reference cannot be empty yet, and later inflation never goes through the weak reference.
    */
   public ArtworkListAdapter(@NotNull ArtworkListAdapter.OnItemClickListener listener, @NotNull Context context, @NotNull RequestManager requestManager, @NotNull ViewPreloadSizeProvider<String> preloadSizeProvider) {
      super(DIFF_CALLBACK);
      Intrinsics.checkNotNullParameter(listener, StringDecryptor.decrypt(-6110582671476260865L));
      Intrinsics.checkNotNullParameter(context, StringDecryptor.decrypt(-6110582705835999233L));
      Intrinsics.checkNotNullParameter(requestManager, StringDecryptor.decrypt(-6110582602756784129L));
      Intrinsics.checkNotNullParameter(preloadSizeProvider, StringDecryptor.decrypt(-6110582662886326273L));
      this.listener = listener;
      this.requestManager = requestManager;
      this.preloadSizeProvider = preloadSizeProvider;
      this.contextRef = new WeakReference<>(context);
      LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
      Intrinsics.checkNotNullExpressionValue(layoutInflater, StringDecryptor.decrypt(-6110583139627696129L));
      this.inflater = layoutInflater;
   }

   @Override
   @NotNull
   public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, StringDecryptor.decrypt(-6110582452432928769L));
      // attachToParent is false because RecyclerView adds each row view to its parent itself.
      ItemArtworkBinding binding = ItemArtworkBinding.inflate(this.inflater, parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, StringDecryptor.decrypt(-6110582439548026881L));
      return new ArtworkListAdapter.ArtworkViewHolder(binding);
   }

   @Nullable
   public final Context getContext() {
      return this.contextRef.get();
   }

   @NotNull
   public final ArtworkListAdapter.OnItemClickListener getListener() {
      return this.listener;
   }

   @Override
   @NotNull
   public RequestBuilder<Drawable> getPreloadRequestBuilder(@NotNull String item) {
      Intrinsics.checkNotNullParameter(item, StringDecryptor.decrypt(-6110582495382601729L));
      RequestBuilder<Drawable> builder = this.requestManager.load(item);
      Intrinsics.checkNotNullExpressionValue(builder, StringDecryptor.decrypt(-6110582473907765249L));
      return builder;
   }

   @Override
   @NotNull
   public List<String> getPreloadItems(int position) {
      try {
         if (this.getItemCount() == 0 || this.getItemCount() < position) {
            List<String> emptyList = Collections.emptyList();
            Intrinsics.checkNotNullExpressionValue(emptyList, StringDecryptor.decrypt(-6110583006483709953L));
            return emptyList;
         }

         ContentItem item = this.getItem(position);
         if (item == null) {
            List<String> noItems = Collections.emptyList();
            Intrinsics.checkNotNullExpressionValue(noItems, StringDecryptor.decrypt(-6110582886224625665L));
            return noItems;
         }

         // Example: a post with a non-null artwork path yields a list holding the post's thumb; a
         // missing post or a null path falls through to a list holding the artwork's thumb.
         if (item.getPost() != null) {
            Post post = item.getPost();
            Intrinsics.checkNotNull(post);
            if (post.getArtworkPath() != null) {
               Post artworkPost = item.getPost();
               Intrinsics.checkNotNull(artworkPost);
               List<String> thumbList = Collections.singletonList(artworkPost.getThumb());
               Intrinsics.checkNotNullExpressionValue(thumbList, StringDecryptor.decrypt(-6110582284929204225L));
               return thumbList;
            }
         }

         List<String> imageList = Collections.singletonList(item.getArtwork().getThumb());
         Intrinsics.checkNotNullExpressionValue(imageList, StringDecryptor.decrypt(-6110582126015414273L));
         return imageList;
      } catch (IndexOutOfBoundsException e) {
         List<String> fallbackList = Collections.emptyList();
         Intrinsics.checkNotNullExpressionValue(fallbackList, StringDecryptor.decrypt(-6110582546922209281L));
         return fallbackList;
      }
   }

   @Override
   public void onBindViewHolder(@NotNull final RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, StringDecryptor.decrypt(-6110582031526133761L));
      ContentItem item = this.getItem(position);
      ArtworkListAdapter.ArtworkViewHolder vh = (ArtworkListAdapter.ArtworkViewHolder)holder;
      vh.setItem(item);
      if (item != null) {
         int thumbSize = 0;
         // Artwork thumbnails load with the shared request options and a listener. The listener
         // hides the progress view on both success and failure and returns false, so Glide still
         // sets the image or the error drawable on the target.
         if (item.getPost() == null || item.getPost().getArtworkPath() == null) {
            this.requestManager.load(item.getArtwork().getThumb()).transition(DrawableTransitionOptions.withCrossFade()).apply(ComponentKey.INSTANCE.getRequestOptions()).listener(new RequestListener<Drawable>() {
               @Override
               public boolean onLoadFailed(@Nullable GlideException e, @NotNull Object model, @NotNull Target<Drawable> target, boolean isFirstResource) {
                  Intrinsics.checkNotNullParameter(model, StringDecryptor.decrypt(-6110582830390050817L));
                  Intrinsics.checkNotNullParameter(target, StringDecryptor.decrypt(-6110582821800116225L));
                  ((ArtworkListAdapter.ArtworkViewHolder)holder).getBinding().progressView.setVisibility(View.GONE);
                  return false;
               }

               @Override
               public boolean onResourceReady(@Nullable Drawable resource, @NotNull Object model, @NotNull Target<Drawable> target, @NotNull DataSource dataSource, boolean isFirstResource) {
                  Intrinsics.checkNotNullParameter(model, StringDecryptor.decrypt(-6110582843274952705L));
                  Intrinsics.checkNotNullParameter(target, StringDecryptor.decrypt(-6110582765965541377L));
                  Intrinsics.checkNotNullParameter(dataSource, StringDecryptor.decrypt(-6110582804620247041L));
                  ((ArtworkListAdapter.ArtworkViewHolder)holder).getBinding().progressView.setVisibility(View.GONE);
                  return false;
               }
            }).into(vh.getBinding().imageView);
         } else {
            RequestManager manager = this.requestManager;
            ComponentKey componentKey = ComponentKey.INSTANCE;
            // In Glide this call sets the options as defaults on requestManager itself and returns
            // that same manager.
            RequestManager thumbManager = manager.applyDefaultRequestOptions(componentKey.getRequestOptions());
            Post thumbPost = item.getPost();
            Intrinsics.checkNotNull(thumbPost);
            RequestBuilder<Drawable> thumbRequest = thumbManager.load(thumbPost.getThumb());
            Post filePost = item.getPost();
            Intrinsics.checkNotNull(filePost);
            String thumb = filePost.getThumb();
            // The file's modification time is the cache key, so a re-saved thumbnail is loaded again.
            Long lastModified = new File(thumb).lastModified();
            // File.lastModified returns 0 for a missing file, so every missing thumbnail gets the
            // key 0L.
            thumbRequest.signature(new ObjectKey(lastModified)).transition(DrawableTransitionOptions.withCrossFade(componentKey.getCrossFadeDuration())).into(vh.getBinding().imageView);
            // This branch has no listener, so the progress view is hidden as soon as the request
            // starts, not when it finishes.
            vh.getBinding().progressView.setVisibility(View.GONE);
         }

         // Hands the bound image view to the size provider, so preload requests are sized like the
         // visible thumbnails.
         this.preloadSizeProvider.setView(vh.getBinding().imageView);
         // thumbSize is used as a visibility value: 0 is View.VISIBLE and 8 is View.GONE. The
         // badge shows only when getIsPro() returns 1, and any other value hides it.
         if (item.getArtwork().getIsPro() == 1) {
            thumbSize = 0;
         } else {
            thumbSize = 8;
         }

         vh.getBinding().badgeView.setVisibility(thumbSize);
      }
   }

   /**
    * Has no state and no behavior beyond construction.
    */
   public static final class Companion {
      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   /**
    * Holds the bindings of one row and handles its clicks. item is the ContentItem last set by
    * onBindViewHolder, and it is null for placeholders.
    */
   public final class ArtworkViewHolder extends RecyclerView.ViewHolder {
      @NotNull
      public final ItemArtworkBinding binding;
      @Nullable
      public ContentItem item;

      public ArtworkViewHolder(@NotNull ItemArtworkBinding viewBinding) {
         super(viewBinding.getRoot());
         Intrinsics.checkNotNullParameter(viewBinding, StringDecryptor.decrypt(-6110583483225079809L));
         this.binding = viewBinding;
         viewBinding.imageView.setClickable(true);
         viewBinding.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(@Nullable View view) {
               ArtworkListAdapter.OnItemClickListener itemClickListener = ArtworkListAdapter.this.getListener();
               // A click needs a bound, non-null item; a click on a placeholder row is ignored.
               ContentItem clickedItem = ArtworkViewHolder.this.getItem();
               if (clickedItem == null) {
                  return;
               }
               Intrinsics.checkNotNull(clickedItem);
               // getBindingAdapterPosition returns RecyclerView.NO_POSITION if the holder has lost
               // its binding, and that value is passed on unchanged.
               itemClickListener.onItemClick(clickedItem, ArtworkViewHolder.this.getBindingAdapterPosition());
            }
         });
      }

      @NotNull
      public final ItemArtworkBinding getBinding() {
         return this.binding;
      }

      @Nullable
      public final ContentItem getItem() {
         return this.item;
      }

      public final void setItem(@Nullable ContentItem item) {
         this.item = item;
      }
   }

   /**
    * Receives a non-null item and the holder's adapter position at the moment of the click.
    */
   public interface OnItemClickListener {
      void onItemClick(@NotNull ContentItem item, int position);
   }
}
