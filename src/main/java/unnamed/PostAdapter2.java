/*
 * Paged RecyclerView adapter that shows posts either as full cards or, in compact mode, as
 * thumbnails, and feeds thumbnail URLs to Glide's list preloader. onCreateViewHolder picks the
 * holder kind from compactMode. onBindViewHolder fills the holder with Glide image loads, counts,
 * a relative date and the like state. Each holder's click handlers look up the post at the
 * holder's current binding position before they call the PostActionListener or open an options or
 * login dialog. Likes are toggled on the Post object itself, and the row is then rebound through
 * notifyItemChanged.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentManager;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.util.ViewPreloadSizeProvider;

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LoginFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.OptionsFragment;

import java.io.File;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;

import logcat.LogPriority;
import logcat.LogcatLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.ocpsoft.prettytime.PrettyTime;
import org.threeten.bp.Duration;
import org.threeten.bp.OffsetDateTime;

public final class PostAdapter2 extends PagingDataAdapter<Post, RecyclerView.ViewHolder> implements ListPreloader.PreloadModelProvider<String> {
    /**
     * Host activity; its support fragment manager shows the options and login dialogs, and it is
     * the source of the layout inflater.
     */
    public AppCompatActivity activity;
    /**
     * Read only when a holder is created. Changing it affects holders made afterwards, while
     * holders that already exist keep their layout.
     */
    public boolean compactMode;
    /**
     * Given the image view at each bind, so the preloader learns the target size for preloaded
     * thumbnails.
     */
    public ViewPreloadSizeProvider<String> preloader;
    /**
     * Glide request manager used for the avatar, card and thumbnail loads and for the preload
     * requests.
     */
    public RequestManager requestManager;
    public String tag;
    /**
     * Receives user, artwork, like and edit actions; every handler calls it without a null check.
     */
    public PostActionListener listener;

    @NotNull
    public LayoutInflater inflater;

    /**
     * When true, thumbnail taps open the options sheet instead of the artwork. It also blocks
     * author taps on posts whose author equals userId.
     */
    public boolean loggedIn;

    /**
     * Compared with each post's author id in the author tap handlers; an empty value lets every
     * author tap through.
     */
    @NotNull
    public String userId;

    /**
     * Callbacks raised by the holders' handlers; isSignedIn gates liking, separately from the
     * adapter's own loggedIn flag.
     */
    public interface PostActionListener {

        void onUserClick(@NotNull String userId);

        /**
         * Called after the post's like flag and count have already been changed locally.
         */
        void onLikeChanged(@NotNull Post post);

        boolean isSignedIn();

        /**
         * Receives the post's own id, not its artwork id.
         */
        void onArtworkClick(@NotNull String id);

        /**
         * Raised from a tap on contentLayout.
         */
        void onEdit(@NotNull Post post);
    }

    /**
     * Full-card holder. It wires every click listener once at creation and looks up the post again
     * on each click from its binding position, so a recycled row acts on the post it currently
     * shows.
     */
    public final class PostHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final PostItemBinding binding;
        /**
         * Set on each bind; the click handlers do not read it and look the post up by position
         * instead.
         */
        @Nullable
        public Post post;

        public PostHolder(@NotNull PostItemBinding postItemBinding) {
            super(postItemBinding.getRoot());
            this.binding = postItemBinding;
            // A tap on commentIcon toggles the like.
            postItemBinding.commentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onLikeClick(PostAdapter2.PostHolder.this, PostAdapter2.this, view);
                }
            });
            // A tap on countText opens the artwork.
            postItemBinding.countText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onDownloadClick(PostAdapter2.PostHolder.this, PostAdapter2.this, view);
                }
            });
            // A tap on badgeImage opens the post options sheet.
            postItemBinding.badgeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onEditClick(PostAdapter2.PostHolder.this, PostAdapter2.this, view);
                }
            });

            // A tap anywhere else on the card opens the artwork.
            postItemBinding.getRoot().setClickable(true);
            postItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onCardClick(PostAdapter2.PostHolder.this, PostAdapter2.this, view);
                }
            });

            // The post image tells single taps from double taps.
            postItemBinding.postImage.setOnClickListener(new AdGateClickListener(PostAdapter2.this, PostAdapter2.PostHolder.this));

            // contentLayout is shown only for posts with an artwork id; a tap on it passes the
            // post to onEdit.
            postItemBinding.contentLayout.setClickable(true);
            postItemBinding.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onReportClick(PostAdapter2.PostHolder.this, PostAdapter2.this, view);
                }
            });
            // shareIcon shows the author's avatar; a tap on it opens the author.
            postItemBinding.shareIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onUserNameClick(PostAdapter2.PostHolder.this, PostAdapter2.this, view);
                }
            });
            // A tap on authorText also opens the author.
            postItemBinding.authorText.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onAvatarClick(PostAdapter2.PostHolder.this, PostAdapter2.this, view);
                }
            });
        }

        /**
         * When error logging is enabled, logs the adapter's loggedIn flag, its userId and the
         * post's author, with null logged for a missing post. It then decides whether to open the
         * author.
         */
        public static final void onAvatarClick(PostHolder postHolder, PostAdapter2 adapter, View view) {
            if (postHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                Post post = PostAdapter2.getPostAt(adapter, postHolder.getBindingAdapterPosition());
                String simpleName = PostHolder.class.getSimpleName();
                LogPriority logPriority = LogPriority.ERROR;
                LogcatLogger logger = LogcatLogger.Companion.getLogger();
                if (logger.isLoggable(logPriority)) {
                    // The message pieces come from StringDecryptor and are joined with the values
                    // in order.
                    String prefix = StringDecryptor.decrypt(-6110644128163299329L);
                    boolean isLoggedIn = adapter.isLoggedIn();
                    String separator = StringDecryptor.decrypt(-6110644153933103105L);
                    String currentUserId = adapter.getUserId();
                    String separator2 = StringDecryptor.decrypt(-6110644080918659073L);
                    logger.log(logPriority, simpleName, prefix + isLoggedIn + separator + currentUserId + separator2 + (post != null ? post.getUser_id() : null) + " ");
                }

                // Open the author unless this list already shows that author's own posts.
                if ((((adapter.getUserId().length() > 0) && post != null ? !post.getUser_id().equals(adapter.getUserId()) : true)
                        || !adapter.isLoggedIn()) && post != null) {
                    // Example: with userId "a", post author "a" and loggedIn true, the call is
                    // skipped. With loggedIn false, an empty userId or a different author, it is
                    // reached. A null post never reaches it.
                    adapter.getListener().onUserClick(post.getUser_id());
                }
            }
        }

        /**
         * Opens the artwork for the post at the current position. A row with no position, or a
         * paging placeholder with no post, does nothing.
         */
        public static final void onCardClick(PostHolder postHolder, PostAdapter2 adapter, View view) {
            if (postHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                Post post = PostAdapter2.getPostAt(adapter, postHolder.getBindingAdapterPosition());
                if (post != null) {
                    PostActionListener postActionListener = adapter.getListener();
                    postActionListener.onArtworkClick(post.getId());
                }
            }
        }

        /**
         * The same action as a card tap, reached from countText.
         */
        public static final void onDownloadClick(PostHolder postHolder, PostAdapter2 adapter, View view) {
            if (postHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                Post post = PostAdapter2.getPostAt(adapter, postHolder.getBindingAdapterPosition());
                if (post != null) {
                    PostActionListener postActionListener = adapter.getListener();
                    postActionListener.onArtworkClick(post.getId());
                }
            }
        }

        /**
         * Shows the options sheet with type 0 for this post's author and id; thumbnail taps use -1
         * or -2 instead.
         */
        public static final void onEditClick(PostHolder postHolder, PostAdapter2 adapter, View view) {
            if (postHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                Post post = PostAdapter2.getPostAt(adapter, postHolder.getBindingAdapterPosition());
                if (post != null) {
                    OptionsFragment.Companion companion = OptionsFragment.Companion;
                    String user_id = post.getUser_id();
                    String id = post.getId();
                    FragmentManager supportFragmentManager = adapter.getActivity().getSupportFragmentManager();
                    companion.showPostOptions(0, user_id, id, supportFragmentManager);
                    return;
                }
                return;
            }
            return;
        }

        /**
         * Toggles the like locally. A liked post with 5 likes becomes unliked with 4, and an
         * unliked one with 5 becomes liked with 6. The icon switches to match before the row is
         * rebound and onLikeChanged is told.
         */
        public static final void onLikeClick(PostHolder postHolder, PostAdapter2 adapter, View view) {
            if (postHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                PostActionListener postActionListener = adapter.getListener();
                // The listener's sign-in state gates liking here, not the adapter's loggedIn flag.
                if (postActionListener.isSignedIn()) {
                    Post post = PostAdapter2.getPostAt(adapter, postHolder.getBindingAdapterPosition());
                    if (post != null) {
                        if (post.isLiked()) {
                            post.setLikes(post.getLikes() - 1);
                            post.setLiked(false);
                            postHolder.getBinding().commentIcon.setImageResource(2131230931);
                        } else {
                            post.setLikes(post.getLikes() + 1);
                            post.setLiked(true);
                            postHolder.getBinding().commentIcon.setImageResource(2131230932);
                        }
                        // Rebinds this row so the like count text shows the new number.
                        adapter.notifyItemChanged(postHolder.getBindingAdapterPosition(), post);
                        if (adapter.getListener() != null) {
                            PostActionListener postActionListener2 = adapter.getListener();
                            postActionListener2.onLikeChanged(post);
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Signed out: the icon is reset to the unliked resource and the login dialog is
                // shown; the post is left unchanged.
                postHolder.getBinding().commentIcon.setImageResource(2131230931);
                LoginFragment.Companion companion = LoginFragment.Companion;
                FragmentManager supportFragmentManager = adapter.getActivity().getSupportFragmentManager();
                companion.show(supportFragmentManager);
                return;
            }
            return;
        }

        /**
         * When error logging is enabled, logs a fixed message, then passes the whole post to
         * onEdit.
         */
        public static final void onReportClick(PostHolder postHolder, PostAdapter2 adapter, View view) {
            if (postHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                Post post = PostAdapter2.getPostAt(adapter, postHolder.getBindingAdapterPosition());
                if (post != null) {
                    String simpleName = PostHolder.class.getSimpleName();
                    LogPriority logPriority = LogPriority.ERROR;
                    LogcatLogger logger = LogcatLogger.Companion.getLogger();
                    if (logger.isLoggable(logPriority)) {
                        logger.log(logPriority, simpleName, StringDecryptor.decrypt(-6110644677919113217L));
                    }
                    PostActionListener postActionListener = adapter.getListener();
                    postActionListener.onEdit(post);
                }
            }
        }

        /**
         * Same logging and author check as onAvatarClick, reached from shareIcon.
         */
        public static final void onUserNameClick(PostHolder postHolder, PostAdapter2 adapter, View view) {
            if (postHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                Post post = PostAdapter2.getPostAt(adapter, postHolder.getBindingAdapterPosition());
                String simpleName = PostHolder.class.getSimpleName();
                LogPriority logPriority = LogPriority.ERROR;
                LogcatLogger logger = LogcatLogger.Companion.getLogger();
                if (logger.isLoggable(logPriority)) {
                    String prefix = StringDecryptor.decrypt(-6110644476055650305L);
                    boolean isLoggedIn = adapter.isLoggedIn();
                    String separator = StringDecryptor.decrypt(-6110643848990425089L);
                    String currentUserId = adapter.getUserId();
                    String separator2 = StringDecryptor.decrypt(-6110643793155850241L);
                    logger.log(logPriority, simpleName, prefix + isLoggedIn + separator + currentUserId + separator2 + (post != null ? post.getUser_id() : null) + " ");
                }

                // Open the author unless this list already shows that author's own posts.
                if ((((adapter.getUserId().length() > 0) && post != null ? !post.getUser_id().equals(adapter.getUserId()) : true)
                        || !adapter.isLoggedIn()) && post != null) {
                    // Reached unless there is no post, or the author equals a non-empty userId
                    // while loggedIn is true.
                    adapter.getListener().onUserClick(post.getUser_id());
                }
            }
        }

        @NotNull
        public final PostItemBinding getBinding() {
            return this.binding;
        }

        public final void setPost(@Nullable Post post) {
            this.post = post;
        }
    }

    /**
     * The form the Kotlin screens call: userId and loggedIn take their defaults.
     */
    public PostAdapter2(AppCompatActivity appCompatActivity, RequestManager requestManager, ViewPreloadSizeProvider<String> preloader, PostActionListener postActionListener, boolean compactMode) {
        this(appCompatActivity, requestManager, preloader, postActionListener, compactMode, null, false, 96, null);
    }

    public PostAdapter2(AppCompatActivity appCompatActivity, RequestManager requestManager, ViewPreloadSizeProvider<String> preloader, PostActionListener postActionListener, boolean compactMode, String userId, boolean loggedIn, int defaultsMask, DefaultConstructorMarker marker) {
        // Mask bits 16, 32 and 64 replace compactMode, userId and loggedIn with their defaults:
        // false, a StringDecryptor string and false. With 96 = 32 + 64, the passed compactMode is
        // kept.
        this(appCompatActivity, requestManager, preloader, postActionListener, (defaultsMask & 16) != 0 ? false : compactMode, (defaultsMask & 32) != 0 ? StringDecryptor.decrypt(-6110642753773764609L) : userId, (defaultsMask & 64) != 0 ? false : loggedIn);
    }

    /**
     * Compact holder for a thumbnail, with a loading indicator and a status badge; only its root
     * view is clickable.
     */
    public final class ThumbHolder extends RecyclerView.ViewHolder {
        @NotNull
        public final ThumbItemBinding binding;

        public ThumbHolder(@NotNull ThumbItemBinding thumbItemBinding) {
            super(thumbItemBinding.getRoot());
            this.binding = thumbItemBinding;
            thumbItemBinding.getRoot().setClickable(true);
            thumbItemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    onItemClick(PostAdapter2.ThumbHolder.this, PostAdapter2.this, view);
                }
            });
        }

        /**
         * Logged-in users get the options sheet, filled with the post's artwork fields and the row
         * position. Everyone else opens the artwork by the post's id.
         */
        public static final void onItemClick(ThumbHolder thumbHolder, PostAdapter2 adapter, View view) {
            if (thumbHolder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                Post post = PostAdapter2.getPostAt(adapter, thumbHolder.getBindingAdapterPosition());
                if (post != null) {
                    if (adapter.isLoggedIn()) {
                        // Type -2 for status 10 and -1 for any other status; for example, status 9
                        // gives -1.
                        int type = post.getStatus() == 10 ? -2 : -1;
                        OptionsFragment.Companion companion = OptionsFragment.Companion;
                        String artworkUrl = post.getArtworkUrl();
                        String artworkPath = post.getArtworkPath();
                        String artwork_id = post.getArtwork_id();
                        String categoryId = post.getCategoryId();
                        int position = thumbHolder.getBindingAdapterPosition();
                        String id = post.getId();
                        String thumb = post.getThumb();
                        String effect = post.getEffect();
                        String filter = post.getFilter();
                        String outline = post.getOutline();
                        FragmentManager supportFragmentManager = adapter.getActivity().getSupportFragmentManager();
                        companion.showOptions(type, artworkUrl, artworkPath, artwork_id,
                                categoryId, position, id, thumb, effect, filter, outline, supportFragmentManager);
                        return;
                    }
                    PostActionListener postActionListener = adapter.getListener();
                    postActionListener.onArtworkClick(post.getId());
                    return;
                }
                return;
            }
            return;
        }

        @NotNull
        public final ThumbItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Returns null for a paging placeholder; getItem also tells paging that this position was
     * accessed, which can trigger loading nearby pages.
     */
    public static final Post getPostAt(PostAdapter2 postAdapter2, int position) {
        return postAdapter2.getItem(position);
    }

    @NotNull
    public final AppCompatActivity getActivity() {
        return this.activity;
    }

    @NotNull
    public final String getUserId() {
        return this.userId;
    }

    @NotNull
    public final PostActionListener getListener() {
        return this.listener;
    }

    public final boolean isLoggedIn() {
        return this.loggedIn;
    }

    /**
     * Rows are not rebound; handlers read the flag at click time, so the change takes effect on
     * the next tap.
     */
    public final void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Takes effect only for holders created after the call.
     */
    public final void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /**
     * The author handlers read it at click time, so it applies on the next tap without a rebind.
     */
    public final void setUserId(@NotNull String userId) {
        this.userId = userId;
    }

    @Override
    @NotNull
    public List<String> getPreloadItems(int index) {
        // Returns no model when the list is empty, when index is above the item count, or when the
        // item is still a placeholder. Otherwise the post's thumbnail URL is the single preload
        // model.
        if (getItemCount() == 0 || getItemCount() < index) {
            List<String> emptyList = Collections.emptyList();
            return emptyList;
        } else if (getItem(index) != null) {
            Post post = getItem(index);
            List<String> singletonList = Collections.singletonList(post.getThumb());
            return singletonList;
        } else {
            List<String> emptyList2 = Collections.emptyList();
            return emptyList2;
        }
    }

    @Override
    @NotNull
    public RequestBuilder<Drawable> getPreloadRequestBuilder(@NotNull String url) {
        // Each preload is a load of the thumbnail URL through the same request manager the rows
        // use.
        RequestBuilder<Drawable> request = this.requestManager.load(url);
        return request;
    }

    @Override
    public void onBindViewHolder(@NotNull RecyclerView.ViewHolder holder, int index) {
        // Null items from paging placeholders are skipped, so the holder is left as it is.
        Post post = getItem(index);
        if (post != null) {
            // The holder's kind, fixed when it was created, decides which layout is filled, not
            // the current compactMode.
            if (holder instanceof PostHolder) {
                PostHolder postHolder = (PostHolder) holder;
                postHolder.setPost(post);
                // Shared-element transition names need API 21; the thumbnail URL serves as the
                // name.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    postHolder.getBinding().postImage.setTransitionName(post.getThumb());
                }
                postHolder.getBinding().footerLayout.setVisibility(View.VISIBLE);
                // The avatar goes into shareIcon, circle-cropped and cached under its URL as the
                // signature.
                this.requestManager.asDrawable().load(post.getUser_photo()).signature(new ObjectKey(post.getUser_photo())).transition(DrawableTransitionOptions.withCrossFade(ComponentKey.INSTANCE.getCrossFadeDuration())).apply(RequestOptions.circleCropTransform()).into(postHolder.getBinding().shareIcon);
                RequestBuilder<Drawable> thumbRequest = this.requestManager.load(post.getThumb()).signature(new ObjectKey(post.getThumb()));
                ComponentKey componentKey = ComponentKey.INSTANCE;
                // PostImageListener hides the card's loading indicator when this load succeeds or
                // fails.
                thumbRequest.transition(DrawableTransitionOptions.withCrossFade()).apply(componentKey.getRequestOptions()).listener(new PostImageListener(holder)).into(postHolder.getBinding().postImage);
                this.preloader.setView(postHolder.getBinding().postImage);
                postHolder.getBinding().titleText.setText(post.getTitle());
                // The liked and unliked icon resources, the same pair that onLikeClick switches
                // between.
                postHolder.getBinding().commentIcon.setImageResource(post.isLiked() ? 2131230932 : 2131230931);
                postHolder.getBinding().authorText.setText(post.getUser_name());
                CharSequence artwork_id = post.getArtwork_id();
                // contentLayout, whose tap goes to onEdit, appears only for posts with a non-empty
                // artwork id.
                if (artwork_id == null || artwork_id.length() == 0) {
                    postHolder.getBinding().contentLayout.setVisibility(View.GONE);
                } else {
                    postHolder.getBinding().contentLayout.setVisibility(View.VISIBLE);
                }
                // Rebuilds the creation time on the device clock. A post created 3 hours ago gives
                // 10,800,000 ms, so the Date is now minus 3 hours, and PrettyTime prints a
                // relative phrase for that time.
                long millis = Duration.between(post.getCreated_date(), OffsetDateTime.now()).toMillis();
                postHolder.getBinding().dateText.setText(new PrettyTime().format(new Date(System.currentTimeMillis() - millis)));
                // Like, view and comment counts are formatted by CountFormatter, and each is
                // followed by a StringDecryptor suffix.
                postHolder.getBinding().captionText.setText(CountFormatter.INSTANCE.format(post.getLikes()) + StringDecryptor.decrypt(-6110642268442460161L));
                postHolder.getBinding().statusText.setText(CountFormatter.INSTANCE.format(post.getViews()) + StringDecryptor.decrypt(-6110642281327362049L));
                postHolder.getBinding().countText.setText(CountFormatter.INSTANCE.format(post.getComments()) + StringDecryptor.decrypt(-6110642277032394753L));
                postHolder.getBinding().commentIcon.invalidate();
            } else if (holder instanceof ThumbHolder) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                    ((ThumbHolder) holder).getBinding().thumbnail.setTransitionName(post.getThumb());
                }
                if (post.getStatus() == 9 || post.getStatus() == 10) {
                    // Local file: its modification time is the cache signature.
                    ThumbHolder thumbHolder = (ThumbHolder) holder;
                    // A local file needs no network wait, so the indicator is hidden before the
                    // load starts.
                    thumbHolder.getBinding().loadingIndicator.setVisibility(View.GONE);
                    // The file's lastModified changes when the file is rewritten at the same path,
                    // which forces a fresh load instead of the cached image.
                    this.requestManager.applyDefaultRequestOptions(ComponentKey.INSTANCE.getRequestOptions()).asDrawable().load(post.getThumb()).signature(new ObjectKey(new File(post.getThumb()).lastModified())).transition(DrawableTransitionOptions.withCrossFade(ComponentKey.INSTANCE.getCrossFadeDuration())).into(thumbHolder.getBinding().thumbnail);
                } else {
                    ThumbHolder thumbHolder = (ThumbHolder) holder;
                    // Remote thumbnail: the indicator stays visible until ThumbImageListener hides
                    // it.
                    thumbHolder.getBinding().loadingIndicator.setVisibility(View.VISIBLE);
                    this.requestManager.load(post.getThumb()).signature(new ObjectKey(post.getThumb())).transition(DrawableTransitionOptions.withCrossFade()).apply(ComponentKey.INSTANCE.getRequestOptions()).listener(new ThumbImageListener(holder)).into(thumbHolder.getBinding().thumbnail);
                }
                // Status 10 posts get the badge with its drawable on the left. Every other status
                // hides the badge, which also clears one left over from a recycled row.
                if (post.getStatus() == 10) {
                    ThumbHolder thumbHolder = (ThumbHolder) holder;
                    thumbHolder.getBinding().statusBadge.setVisibility(View.VISIBLE);
                    thumbHolder.getBinding().statusBadge.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(thumbHolder.getBinding().statusBadge.getContext(), 2131230991), null, null, null);
                } else {
                    ((ThumbHolder) holder).getBinding().statusBadge.setVisibility(View.GONE);
                }
                this.preloader.setView(((ThumbHolder) holder).getBinding().thumbnail);
            }
        }
    }

    @Override
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull ViewGroup viewGroup, int viewType) {
        // viewType is ignored; every holder created while compactMode is true is a ThumbHolder.
        if (this.compactMode) {
            ThumbItemBinding thumbBinding = ThumbItemBinding.inflate(this.inflater, viewGroup, false);
            return new ThumbHolder(thumbBinding);
        }
        PostItemBinding postBinding = PostItemBinding.inflate(this.inflater, viewGroup, false);
        return new PostHolder(postBinding);
    }

    public PostAdapter2(@NotNull AppCompatActivity appCompatActivity, @NotNull RequestManager requestManager, @NotNull ViewPreloadSizeProvider<String> preloader, @NotNull PostActionListener listener, boolean compactMode, @NotNull String userId, boolean loggedIn) {
        // PostDiffUtil's callback lets paging work out which items changed between submitted
        // pages.
        super(PostDiffUtil.INSTANCE.getCallback());
        this.activity = appCompatActivity;
        this.requestManager = requestManager;
        this.preloader = preloader;
        this.listener = listener;
        this.compactMode = compactMode;
        this.userId = userId;
        this.loggedIn = loggedIn;
        this.tag = PostAdapter2.class.getSimpleName();
        // One inflater, made from the activity, is used for every holder.
        LayoutInflater from = LayoutInflater.from(this.activity);
        this.inflater = from;
    }
}
