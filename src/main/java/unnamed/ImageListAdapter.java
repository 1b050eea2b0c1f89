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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Lists Slider items and also supplies preload sources through c and d.
 */
public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.B> implements ok.a<String> {
    @NotNull public ItemClickListener listener;
    public final String TAG;
    @NotNull public final AppCompatActivity activity;
    @NotNull public qk glideRequests;
    @NotNull public final LayoutInflater inflater;
    @NotNull public Yo<String> preloader;
    @NotNull public List<Slider> items;

    @NotNull
    @Override
    public RecyclerView.B A(@NotNull ViewGroup parent, int viewType) {
        Uj0.f(parent, ah0.a(-6110632093664935937L));
        // attachToRoot is false because RecyclerView attaches the row itself.
        PostSquareItemBinding binding = PostSquareItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Uj0.e(binding, ah0.a(-6110632115139772417L));
        return new ItemViewHolder( binding);
    }

    /**
     * An out-of-range position throws from List.get.
     */
    public final Slider getItem(int position) {
        return  this.items.get(position);
    }


    /**
     * The item is set before the image load so clicks always see the row's current Slider.
     */
    @Override
    public void y(@NotNull RecyclerView.B holder, int position) {
        Uj0.f(holder, ah0.a(-6110631539614154753L));
        ItemViewHolder vh = (ItemViewHolder)holder;
        vh.setItem(this.getItem(position));

        // A destroyed activity skips only the image request; preloader.b still runs on the view.
        if(!this.activity.isDestroyed()){
            ImageRequests requests = ComponentProvider.with(vh.getBinding().getPostImage().getContext());
            Slider item = vh.getItem();
            Uj0.d(item);
            ImageRequest<Drawable> request = requests.q(item.getBanner());
            Slider signatureItem = vh.getItem();
            Uj0.d(signatureItem);
            String banner = signatureItem.getBanner();
            // The item's banner is both the load source and the argument to c0.
            request.c0(new Mo(banner)).w0(vh.getBinding().postImage);
        }
        preloader.b(vh.getBinding().postImage);


    }

    @Override
    public int i() {
        return this.items.size();
    }


    /**
     * An empty list gives an empty result. Otherwise position must be in range, or getItem throws
     * before the null check.
     */
    @Override
    @NotNull
    public List<String> c(int position) {
        List listOfNotNull;
        if (i() != 0 && getItem(position) != null) {
            listOfNotNull = Collections.singletonList(getItem(position).getBanner());
            Uj0.e(listOfNotNull, ah0.a(-6110641757341351937L));
            return listOfNotNull;
        } else {
            listOfNotNull = Collections.emptyList();
            Uj0.e(listOfNotNull, ah0.a(-6110641808880959489L));
            return listOfNotNull;
        }
    }


    /**
     * Builds the request for one preload string from glideRequests.
     */
    @Override
    @NotNull
    public pk<Drawable> d(@NotNull String item) {
        Uj0.f(item, ah0.a(-6110632170974347265L));
        pk<Drawable> request = this.glideRequests.q(item);
        Uj0.e(request, ah0.a(-6110632149499510785L));
        return request;
    }

    @NotNull
    public final ItemClickListener getListener() {
        return listener;
    }

    /**
     * Stores the caller's list reference and notifies nothing, so the caller must trigger the
     * RecyclerView refresh.
     */
    public final void setItems(@NotNull List<Slider> list) {
        Uj0.f(list, ah0.a(-6110641774521221121L));
        this.items = list;
    }

    public ImageListAdapter(@NotNull ItemClickListener listener, @NotNull AppCompatActivity activity, @NotNull qk glideRequests, @NotNull Yo<String> preloader) {
        Uj0.f(listener, ah0.a(-6110641568362790913L));
        Uj0.f(activity, ah0.a(-6110641521118150657L));
        Uj0.f(glideRequests, ah0.a(-6110641555477889025L));
        Uj0.f(preloader, ah0.a(-6110641443808739329L));
        this.listener = listener;
        this.activity = activity;
        this.glideRequests = glideRequests;
        this.preloader = preloader;
        // Starts empty, so i() is 0 until setItems runs.
        this.items = new ArrayList<>();
        this.TAG = ImageListAdapter.class.getSimpleName();
        LayoutInflater layoutInflater = LayoutInflater.from(this.activity);
        Uj0.e(layoutInflater, ah0.a(-6110641473873510401L));
        this.inflater = layoutInflater;
    }

    public interface ItemClickListener {
        void onItemClick(@NotNull Slider slider);
    }

    /**
     * The row's root view is the post image itself.
     */
    public final class ItemViewHolder extends RecyclerView.B {
        @NotNull
        public final PostSquareItemBinding binding;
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
           super(binding.getPostImage());
            Uj0.f(ImageListAdapter.this, ah0.a(-6110642255557558273L));
            Uj0.f(binding, ah0.a(-6110642311392133121L));
            this.binding = binding;
            ItemViewHolder holder = this;
            // The lambda captures both the holder and the outer adapter so the static handler can
            // reach them.
            binding.postImage.setOnClickListener(view -> onPostImageClick(holder, ImageListAdapter.this, view));
        }

        // Forwards the click only while the holder is bound to an item
        public static final void onPostImageClick(ItemViewHolder holder, ImageListAdapter adapter, View view) {
            Uj0.f(holder, ah0.a(-6110641645672202241L));
            Uj0.f(adapter, ah0.a(-6110641667147038721L));
            // Also ignores the click while o() reports -1.
            if (holder.o() != -1 && holder.getItem() != null) {
                ItemClickListener clickListener = adapter.getListener();
                Slider item = holder.getItem();
                Uj0.d(item);
                clickListener.onItemClick(item);
            }
        }

        @Override
        @NotNull
        public String toString() {
            return Uj0.n(super.toString(), ah0.a(-6110641658557104129L));
        }
    }
}
