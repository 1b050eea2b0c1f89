/*
 * Feeds a RecyclerView that shows one post followed by its comments. Position 0 is always the
 * post; after it come the comments, or a single footer row when the comment list is empty.
 * getItemCount and getItemViewType share that layout, onCreateViewHolder inflates one binding per
 * view type, and onBindViewHolder fills the post header, a comment row or the footer, using
 * getItem. The view holders route taps to the PostActionListener and the optional report listener;
 * thumbnail taps go through a pending-click flag on ColoringApp. post must be assigned before any
 * row appears, and the colours, user id and login flag are read on every bind.
 */
package unnamed

import android.graphics.Typeface
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.signature.ObjectKey
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Comment
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LoginFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment
import org.ocpsoft.prettytime.PrettyTime
import org.threeten.bp.Duration
import org.threeten.bp.OffsetDateTime
import java.util.ArrayList
import java.util.Date
import kotlin.properties.Delegates

/**
 * requestManager loads every image bound here, and activity supplies the fragment manager for the
 * login prompt.
 */
class PostDetailAdapter(
    private var requestManager: RequestManager,
    val listener: PostActionListener,
    val detailListener: PostDetailFragment.ReportListener?,
    activity: AppCompatActivity,
    userId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * getItemCount returns 0 until this is assigned, so no bind can read it uninitialized.
     */
    lateinit var post: Post

    /**
     * Row count and view types are derived from this list's size; assigning it triggers no notify
     * call in this class.
     */
    var comments: MutableList<Comment> = ArrayList()
    val activity: AppCompatActivity

    private var userId: String
    private val inflater: LayoutInflater

    /**
     * Only the footer reads this flag; the like handler asks listener.isLoggedIn() instead.
     */
    private var isLoggedIn: Boolean
    private val mActivityGlideManager: RequestManager
    /**
     * The else branch falls back to the post layout for any unknown view type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder = when (i) {
            FEED_ITEM -> {
                val binding: ItemPostDetailBinding = ItemPostDetailBinding.inflate(inflater, viewGroup, false)
                PostViewHolder(binding)
            }
            LOGIN_VIEW -> {
                val footerBinding: ItemCommentFooterBinding =
                    ItemCommentFooterBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false)
                // The footer's width is forced to MATCH_PARENT after inflation, so it spans the
                // list whatever width its layout declares.
                val layoutParams: ViewGroup.LayoutParams = footerBinding.root.getLayoutParams()
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                footerBinding.root.setLayoutParams(layoutParams)
                FooterViewHolder(footerBinding)
            }
            COMMENT_TYPE -> {
                val commentBinding: ItemCommentBinding =
                    ItemCommentBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false)
                CommentViewHolder(commentBinding)
            }
            else -> {
                val binding: ItemPostDetailBinding = ItemPostDetailBinding.inflate(inflater, viewGroup, false)
                PostViewHolder(binding)
            }
        }
        return viewHolder
    }

    /**
     * With 3 comments this gives 4 rows (post plus comments); with none it gives 2 rows (post plus
     * footer).
     */
    override fun getItemCount(): Int {
        return if (::post.isInitialized) {
            if (comments != null && comments.size > 0) {
                comments.size + 1
            } else 2
        } else {
            0
        }
    }

    /**
     * With no comments, position 1 is the footer; with comments, every position from 1 to size is
     * a comment row.
     */
    override fun getItemViewType(i: Int): Int {
        val viewType: Int = when {
            i == 0 -> {
                FEED_ITEM
            }
            i == 1 && comments.size == 0 -> {
                LOGIN_VIEW
            }
            else -> {
                COMMENT_TYPE
            }
        }
        return viewType
    }

    /**
     * The post row is picked by position 0, while the other rows are picked by holder type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (i == 0) {
            val post = getItem(i) as Post?
            if (post != null) {
                val holder: PostViewHolder = holder as PostViewHolder
                holder.post = post

                // The signature is keyed on the photo URL, so a changed URL gets a new cache entry
                // rather than a stale image.
                requestManager.load(post.user_photo)
                    .signature(ObjectKey(post.user_photo))
                    .apply(RequestOptions.circleCropTransform())
                    .into(holder.binding.userPhoto)

                // ImageLoadListener hides the thumbnail spinner whether the load succeeds or
                // fails.
                requestManager.load(post.thumb)
                    .signature(ObjectKey(post.thumb))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(ComponentKey.defaultOptions())
                    .listener(ImageLoadListener(holder))
                    .into(holder.binding.thumbImage)

                holder.binding.titleText.text = post.title
                // The like handler below switches between the same two resource ids, so bind and
                // click stay consistent.
                holder.binding.likeButton.setImageResource(
                    if (post.isLiked) 2131230932 else 2131230931
                )
                holder.binding.userName.text = post.user_name
                // Holders are recycled and a follow tap leaves the button hidden with a spinner
                // shown, so both are reset on every bind.
                holder.binding.followButton.visibility = View.VISIBLE
                holder.binding.followProgress.visibility = View.GONE
                holder.binding.followButton.setText(if (post.isFollowing) R.string.following else R.string.follow)
                holder.binding.followButton.setTextColor(if (post.isFollowing) followedColor else unfollowedColor)
                holder.binding.followButton.background = if (post.isFollowing) ContextCompat.getDrawable(holder.binding.followButton.context, R.drawable.round_border_blue) else ContextCompat.getDrawable(holder.binding.followButton.context, R.drawable.border)

                //this is to hide follow button if its your own follow button
                if (post.user_id == userId) {
                    holder.binding.followButton.visibility = View.INVISIBLE
                } else {
                    holder.binding.followButton.visibility = View.VISIBLE
                }

                // An artwork tap shows this spinner and hides the button, so both are reset here;
                // the button shows only when the post has an artwork id.
                holder.binding.artworkProgress.visibility = View.GONE
                if (TextUtils.isEmpty(post.artwork_id)) {
                    holder.binding.artworkButton.visibility = View.GONE
                } else {
                    holder.binding.artworkButton.visibility = View.VISIBLE
                }
                // The age is subtracted from the current time to build a past Date for PrettyTime;
                // for a post created 90 minutes ago, the Date lies 90 minutes back and is shown as
                // relative text.
                val postedDate: Duration = Duration.between(post.created_date, OffsetDateTime.now())
                holder.binding.dateText.text = PrettyTime().format(
                    Date(
                        System.currentTimeMillis() - postedDate.toMillis()
                    )
                )
                // Each count is formatted by CountFormatter and joined to a fixed suffix from
                // ah0.a.
                holder.binding.likesCount.text = CountFormatter.format(post.likes) + ah0.a(-6110637140251508737L)
                holder.binding.viewsCount.text = CountFormatter.format(post.views) + ah0.a(-6110637050057195521L)
                holder.binding.commentsCount.text = CountFormatter.format(post.comments) + ah0.a(-6110637045762228225L)
            }
        } else if (holder is CommentViewHolder) {
            // For positions after 0, getItem returns comments[i - 1].
            val comment = getItem(i)
            if (comment != null) {
                val holder: CommentViewHolder = holder as CommentViewHolder
                holder.comment = comment as Comment

                requestManager.load(holder.comment!!.user?.photo).signature(ObjectKey(holder.comment!!.user?.photo ?: ""))
                    .apply(RequestOptions.circleCropTransform()).into(holder.binding.userPhoto)

                val postedDate: Duration =
                    Duration.between(holder.comment!!.created_date, OffsetDateTime.now())
                holder.binding.dateText.text = PrettyTime().format(
                    Date(
                        System.currentTimeMillis() - postedDate.toMillis()
                    )
                )
                var userName: String? = holder.comment!!.user?.name
                if (userName != null) {
                    // Names longer than 20 characters keep their first 19; a 25-character name
                    // becomes 19 characters, while a 20-character name stays whole.
                    if (userName.length > 20)
                        userName = userName.substring(0, 19)

                    // The text is built from the bold name, a separator from ah0.a, then the
                    // comment content at 85% size; when the user name is null, commentText is not
                    // set.
                    val line1: Spannable = SpannableString(userName)
                    line1.setSpan(StyleSpan(Typeface.BOLD), 0, line1.length, 0)

                    val commentMessage: String = holder.comment!!.content
                    val line2: Spannable = SpannableString(commentMessage)
                    line2.setSpan(RelativeSizeSpan(.85f), 0, line2.length, 0)

                    holder.binding.commentText.text =
                        TextUtils.concat(line1, ah0.a(-6110637372179742721L), line2)
                }
            }
        } else if (holder is FooterViewHolder) {
            val footerViewHolder: FooterViewHolder = holder as FooterViewHolder
            // Logged in shows the icon and the "no comments" string; logged out hides the icon and
            // shows the other string.
            footerViewHolder.binding.emptyIcon.visibility = if (isLoggedIn) View.VISIBLE else View.GONE
            footerViewHolder.binding.emptyText.text =
                footerViewHolder.binding.emptyText.context.getString(if (isLoggedIn) R.string.no_comments_be_the_first_to_comment else R.string.label_coloringbook)
        }
    }

    /**
     * Position 0 yields post; later positions yield comments[i - 1], or the LOGIN_VIEW constant
     * when there are no comments.
     */
    private fun getItem(i: Int): Any? {
        return if (i == 0) {
            post
        } else {
            if (comments != null && comments.size > 0) {
                comments[i - 1]
            } else LOGIN_VIEW

        }
    }

    /**
     * Delegates.notNull throws if read before assignment; init sets both before any bind can
     * occur.
     */
    var unfollowedColor: Int by Delegates.notNull()
    var followedColor: Int by Delegates.notNull()

    /**
     * This triggers no rebind; the new id hides or shows the follow button only when the post row
     * is next bound.
     */
    fun setUserId(userId: String) {
        this.userId = userId
    }

    /**
     * Like setUserId, this affects only the next footer bind.
     */
    fun setLoggedIn(loggedIn: Boolean) {
        isLoggedIn = loggedIn
    }

    inner class PostViewHolder(val binding: ItemPostDetailBinding) : RecyclerView.ViewHolder(binding.root) {
        var post: Post? = null

        /**
         * Detects a double tap on the thumbnail. The first tap arms a shared flag that clears
         * after one second, and a second tap within that time acts as a like-button press.
         */
        private inner class LikeClickListener(
            val mActivity: PostDetailAdapter,
            private val holder: PostViewHolder
        ) : View.OnClickListener {
            override fun onClick(v: View?) {
                val codeWhenResetLikeFlag = Runnable { resetLikeFlag() }
                val codeWhenRemoveLike = Runnable { hideLikeAnimation(holder) }
                val coloringApp = ColoringApp.Companion
                if (coloringApp.isClickPending) {
                    // The heart animation plays only on Lollipop and above, and only for a
                    // logged-in user with a bound post.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (mActivity.listener.isLoggedIn() && holder.post != null) {
                            holder.binding.likeAnimation.visibility = View.VISIBLE
                            holder.binding.likeAnimation.bringToFront()
                            val drawable = holder.binding.likeAnimation.drawable
                            if (drawable is AnimatedVectorDrawableCompat) {
                                drawable.start()
                            } else if (drawable is AnimatedVectorDrawable) {
                                drawable.start()
                            }
                            // The animation view is hidden again after 500 ms.
                            coloringApp.handler.postDelayed(codeWhenRemoveLike, 500)
                        }
                    }
                    // Reuses the like button's own listener, so the toggle, notify, onLike and
                    // login prompt behave the same as a direct tap; this press can also unlike.
                    holder.binding.likeButton.performClick()
                    // Clearing the flag here makes a third tap start a new pair; the reset posted
                    // by the first tap still runs later.
                    coloringApp.isClickPending = false
                } else {
                    // First tap: the flag is armed, and resetLikeFlag disarms it after 1000 ms if
                    // no second tap arrives.
                    coloringApp.isClickPending = true
                    coloringApp.handler.postDelayed(codeWhenResetLikeFlag, 1000)
                }
            }

            private fun resetLikeFlag() {
                ColoringApp.isClickPending = false
            }

            private fun hideLikeAnimation(e1: PostViewHolder) {
                e1.binding.likeAnimation.visibility = View.GONE
            }

        }

        init {
            binding.backButton.visibility = View.VISIBLE
            binding.thumbImage.setOnClickListener(LikeClickListener(this@PostDetailAdapter, this))
            binding.likeButton.setOnClickListener { v: View? ->
                if (adapterPosition != RecyclerView.NO_POSITION) {
                    if (listener.isLoggedIn()) {
                        if (post != null) {
                            // The local post is toggled before the listener is told; for example,
                            // 10 likes and not liked become 11 likes and liked.
                            if (post!!.isLiked) {
                                post!!.likes = post!!.likes - 1
                                post!!.isLiked = false
                                binding.likeButton.setImageResource(2131230931)
                            } else {
                                post!!.likes = post!!.likes + 1
                                post!!.isLiked = true
                                binding.likeButton.setImageResource(2131230932)
                            }
                            // The post is passed as a payload, but onBindViewHolder ignores
                            // payloads, so the whole header is rebound and shows the new count.
                            notifyItemChanged(
                                adapterPosition,
                                post
                            )
                            listener.onLike(post!!)
                        }
                    } else {
                        // When logged out, the icon is reset to not-liked and the login dialog is
                        // shown.
                        binding.likeButton.setImageResource(2131230931)
                        LoginFragment.show(activity.supportFragmentManager)

                    }
                }
            }
            binding.followButton.setOnClickListener { v: View? ->
                if (adapterPosition != RecyclerView.NO_POSITION && post != null) {
                    // The button stays hidden and the spinner visible until the post row is bound
                    // again.
                    binding.followButton.visibility = View.GONE
                    binding.followProgress.visibility = View.VISIBLE
                    // The current following state is passed, so the listener knows which way to
                    // toggle.
                    listener.onFollow(post!!.user_id, post!!.isFollowing)
                }
            }
            binding.artworkButton.isClickable = true
            binding.artworkButton.setOnClickListener { v: View? ->
                if (adapterPosition != RecyclerView.NO_POSITION && post != null) {
                    // Like follow, these views stay in this state until the next bind resets them.
                    binding.artworkProgress.visibility = View.VISIBLE
                    binding.artworkButton.visibility = View.INVISIBLE
                    listener.onArtworkClick(post!!)
                }
            }
            binding.reportButton.setOnClickListener { v: View? ->
                if (adapterPosition != RecyclerView.NO_POSITION && post != null) {
                    // Reporting a post requires detailListener to be non-null.
                    detailListener!!.reportPost(post!!)
                }
            }
            // Back is not gated on position or post; it always forwards to the listener.
            binding.backButton.setOnClickListener { v: View? ->
                listener.onBack()
            }
            // Tapping either the photo or the name opens the author's profile.
            binding.userPhoto.setOnClickListener { v: View? ->
                if (adapterPosition != RecyclerView.NO_POSITION && post != null) {
                    listener.openProfile(post!!.user_id)
                }
            }
            binding.userName.setOnClickListener { v: View? ->
                if (adapterPosition != RecyclerView.NO_POSITION && post != null) {
                    listener.openProfile(post!!.user_id)
                }
            }
        }
    }

    inner class FooterViewHolder(val binding: ItemCommentFooterBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Both callbacks return false, so Glide still sets the resource or error drawable on the
     * target; the holder must be a PostViewHolder.
     */
    private inner class ImageLoadListener(private val holder: RecyclerView.ViewHolder) :
        RequestListener<Drawable> {
        override fun onLoadFailed(
            e1: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            (holder as PostViewHolder).binding.thumbProgress.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            (holder as PostViewHolder).binding.thumbProgress.visibility = View.GONE
            return false
        }
    }

    /**
     * Holds the bound comment so the click handlers can reach it after binding.
     */
    inner class CommentViewHolder(val binding: ItemCommentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var comment: Comment? = null
        override fun toString(): String {
            return super.toString() + ah0.a(-6110639334979796993L)
        }

        init {
            binding.commentLayout.isClickable = true

            // Tapping a comment row reports that comment, but only when a report listener was
            // supplied.
            binding.commentLayout.setOnClickListener { v ->
                if (comment != null && detailListener != null) {
                    detailListener!!.reportComment(comment!!)
                }
            }

            binding.userPhoto.setOnClickListener { v: View? ->
                if (adapterPosition != RecyclerView.NO_POSITION && comment != null && comment!!.user != null) {
                    listener.openProfile(comment!!.user!!.id)
                }
            }
        }
    }

    /**
     * The host implements these callbacks: login state, like, artwork, profile, back and follow.
     */
    interface PostActionListener {
        fun isLoggedIn(): Boolean
        fun onLike(post: Post)
        fun onArtworkClick(post: Post)
        fun openProfile(userId: String)
        fun onBack()
        /**
         * isFollowed is the state before the tap, not the requested new state.
         */
        fun onFollow(userId: String, isFollowed: Boolean)
    }

    /**
     * View-type constants; each must be distinct, because onCreateViewHolder and getItemViewType
     * switch on them.
     */
    companion object {
        val TAG: String = PostDetailAdapter::class.java.simpleName
        private const val FEED_ITEM = 2
        private const val LOGIN_VIEW = 3
        private const val COMMENT_TYPE = 1
        /**
         * List items are either Post or Comment, matched by id; a Post and a Comment are never the
         * same item. DiffUtil calls areContentsTheSame only after areItemsTheSame returns true, so
         * its casts see pairs of the same type.
         */
        val diffCallback: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is Post && newItem is Post) {
                    oldItem.id == newItem.id
                } else (oldItem as Comment).id == (newItem as Comment).id
            }

            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
                return if (oldItem is Post && newItem is Post) {
                    oldItem.id == newItem.id
                } else if (oldItem is Post && newItem is Comment) {
                    false
                } else if (oldItem is Comment && newItem is Post) {
                    false
                } else (oldItem as Comment).id == (newItem as Comment).id
            }
        }
    }

    /**
     * The colours are resolved here, before any bind reads them; the Glide manager is built with
     * the same default options used for thumbnails.
     */
    init {
        followedColor = activity.resources.getColor(R.color.colorFollowTextBlue)
        unfollowedColor = activity.resources.getColor(R.color.colorFollowText)
        this.activity = activity
        mActivityGlideManager = Glide.with(activity).applyDefaultRequestOptions(ComponentKey.defaultOptions())
        inflater = LayoutInflater.from(activity)
        // The footer assumes logged in until setLoggedIn says otherwise.
        isLoggedIn = true
        this.userId = userId
    }
}
