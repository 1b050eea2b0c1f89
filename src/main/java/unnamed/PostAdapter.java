/*
 * Shows paged Notification items as rows in a RecyclerView. PagingDataAdapter supplies the items
 * and diffs them with diffCallback. onCreateViewHolder inflates a row binding, and
 * onBindViewHolder fills in the image, the HTML title and the relative time, and stores the item
 * in the holder. Clicks read that stored item and report either its post id or its user id to the
 * PostActionListener given at construction. The context is held only through a weak reference.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.RequestManager;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.ocpsoft.prettytime.PrettyTime;
import org.threeten.bp.Duration;
import org.threeten.bp.OffsetDateTime;

public final class PostAdapter extends PagingDataAdapter<Notification, RecyclerView.ViewHolder> {
    @NotNull
    public static final PostAdapter.Companion companion = new PostAdapter.Companion(null);
    /**
     * Equals the simple class name, PostAdapter.
     */
    public static final String TAG = PostAdapter.class.getSimpleName();
    @NotNull
    public RequestManager requestManager;
    @NotNull
    public final LayoutInflater inflater;
    @NotNull
    public PostAdapter.PostActionListener listener;
    public int placeholderColor;
    @NotNull
    public final WeakReference<Context> contextRef;
    /**
     * Static and shared by every adapter instance; it is passed to the base constructor.
     */
    @NotNull
    public static final DiffUtil.ItemCallback<Notification> diffCallback = new DiffUtil.ItemCallback<Notification>() {
        @Override
        public boolean areItemsTheSame(@NotNull Notification oldItem, @NotNull Notification newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NotNull Notification oldItem, @NotNull Notification newItem) {
            return Objects.equals(oldItem.getId(), newItem.getId());
        }
    };

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        ItemNotificationBinding binding = ItemNotificationBinding.inflate(this.inflater, parent, false);
        // Every view type gets the same holder class; viewType is not used.
        return new PostAdapter.PostViewHolder(binding);
    }

    @Nullable
    public final Spanned toSpanned(@Nullable String html) {
        // On API 24 and later the overload taking legacy mode is used; older releases only have
        // the one-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml(html);
    }

    @Nullable
    public final Context getContext() {
        return this.contextRef.get();
    }

    @NotNull
    public final PostAdapter.PostActionListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int position) {
        // getItem can return null for a row that is not loaded yet, which is why every later
        // access to post is null-checked.
        Notification post = this.getItem(position);
        PostAdapter.PostViewHolder postViewHolder = (PostAdapter.PostViewHolder) holder;
        // The click handler later reads this stored item, so a click on a row always refers to the
        // item bound to it last.
        postViewHolder.setPost(post);
        // The image load is started only when the post has an image URL; otherwise the row's
        // earlier image is cleared.
        if ((post == null ? null : post.getImage()) != null) {
            this.requestManager.load(post.getImage()).apply(ComponentKey.defaultOptions()).into(postViewHolder.getBinding().imageView);
        } else {
            this.requestManager.clear(postViewHolder.getBinding().imageView);
        }

        // The title goes through toSpanned, so HTML markup in it is shown as styled text rather
        // than as raw tags.
        postViewHolder.getBinding().titleView.setText(this.toSpanned(post == null ? null : post.getTitle()));
        // A placeholder row, or a post without a creation time, shows no time.
        if (post == null || post.getCreated_at() == null) {
            postViewHolder.getBinding().timeView.setText(null);
            return;
        }
        // The elapsed time is turned back into an absolute moment: a post created 300000 ms ago
        // gives a Date 300000 ms before now, which PrettyTime then formats against the current
        // time.
        Duration eventDuration = Duration.between(post.getCreated_at(), OffsetDateTime.now());
        // Relative time ("5 minutes ago") for the moment the post was created
        postViewHolder.getBinding().timeView.setText(new PrettyTime().format(new Date(System.currentTimeMillis() - eventDuration.toMillis())));
    }

    public PostAdapter(@NotNull Context context, @NotNull final RequestManager requestManager, @NotNull final PostActionListener listener) {
        // The remaining base constructor arguments take their defaults
        super(diffCallback);
        this.requestManager = requestManager;
        this.listener = listener;
        this.placeholderColor = -3355444;
        // contextRef must be set before the next line, because getContext reads it to build the
        // inflater.
        this.contextRef = new WeakReference<>(context);
        this.inflater = LayoutInflater.from(this.getContext());
        this.placeholderColor = context.getResources().getColor(2131099799);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Overload taking an unused marker; it only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final class PostViewHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ItemNotificationBinding binding;
        /**
         * Last item bound to this holder; it may be null for placeholder rows.
         */
        @Nullable
        public Notification post;

        @NotNull
        public final ItemNotificationBinding getBinding() {
            return this.binding;
        }

        @Nullable
        public final Notification getPost() {
            return this.post;
        }

        public final void setPost(@Nullable Notification post) {
            this.post = post;
        }

        public PostViewHolder(@NotNull ItemNotificationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The row root itself receives clicks, so the whole row is the touch target.
            binding.getRoot().setClickable(true);
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(@Nullable View view) {
                    // Nothing happens when no item is bound or the view is null.
                    if (PostViewHolder.this.getPost() != null && view != null) {
                        Notification current = PostViewHolder.this.getPost();
                        // A post id takes precedence and goes to onUrlClick; only when it is null
                        // is the user id sent to onLinkClick, and when both are null the click is
                        // ignored.
                        if (current.getPostId() != null) {
                            PostAdapter.PostActionListener actionListener = PostAdapter.this.getListener();
                            current = PostViewHolder.this.getPost();
                            String postId = current == null ? null : current.getPostId();
                            actionListener.onUrlClick(postId);
                        } else {
                            current = PostViewHolder.this.getPost();
                            if (current.getUserId() != null) {
                                PostAdapter.PostActionListener actionListener = PostAdapter.this.getListener();
                                current = PostViewHolder.this.getPost();
                                String userId = current == null ? null : current.getUserId();
                                actionListener.onLinkClick(userId);
                            }
                        }
                    }

                }
            });
        }
    }

    public interface PostActionListener {
        /**
         * onLinkClick receives a user id and onUrlClick a post id, as the click handler in
         * PostViewHolder shows.
         */
        void onLinkClick(@NotNull String id);

        void onUrlClick(@NotNull String id);
    }
}
