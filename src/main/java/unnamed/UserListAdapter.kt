/*
 * Feeds paged User rows into a RecyclerView. PagingDataAdapter supplies items through getItem,
 * with DIFF deciding which rows moved or changed. Each holder wires its click listeners once at
 * creation and looks the user up at tap time, so a recycled holder acts on the row it currently
 * shows. onBindViewHolder fills avatar, name, follower count and the follow button from the user.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User

/**
 * Paged rows of users (top, week, followers, followings, test users): a tap on a row hands the
 * user's id to the listener, the follow button hands the user. No follow button is shown on the
 * signed-in user's own row, nor in chat mode.
 */
class UserListAdapter(
    private val activity: FragmentActivity,
    private val listener: UserActionListener,
    private val isChat: Boolean,
    private val currentUserId: String?
) : PagingDataAdapter<User, UserListAdapter.UserHolder>(DIFF) {

    interface UserActionListener {
        fun onUserClick(uid: String)

        fun doFollow(user: User)
    }

    inner class UserHolder(val binding: ItemUserBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // A tap during removal or animation gives NO_POSITION and a placeholder gives a
                // null item; both end without calling the listener.
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { getItem(it) }?.let { listener.onUserClick(it.id) }
            }
            binding.followButton.setOnClickListener {
                bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION }
                    ?.let { getItem(it) }?.let { listener.doFollow(it) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserHolder =
        UserHolder(ItemUserBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindViewHolder(holder: UserHolder, position: Int) {
        // A null item is a paging placeholder; the holder is left as it was.
        val user = getItem(position) ?: return
        val binding = holder.binding
        Glide.with(activity).load(user.photo).apply(RequestOptions.circleCropTransform())
            .placeholder(R.drawable.nic_default).into(binding.avatarImage)
        binding.nameText.text = user.name
        binding.countText.text = CountFormatter.format(user.followers) + " " +
            activity.getString(R.string.followers)
        // Reset on each bind because holders are reused and a previous row may have left the
        // progress visible.
        binding.followProgress.visibility = View.GONE
        // Hidden for chat lists and for the row whose id equals currentUserId.
        if (isChat || user.id == currentUserId) {
            binding.followButton.visibility = View.GONE
        } else {
            binding.followButton.visibility = View.VISIBLE
            // Text and background both follow isFollowing, so a row rebound with the new value
            // flips both together.
            binding.followButton.setText(if (user.isFollowing) R.string.following else R.string.follow)
            binding.followButton.background = ContextCompat.getDrawable(
                activity,
                if (user.isFollowing) R.drawable.drawable_2131231095 else R.drawable.drawable_2131231097
            )
        }
    }

    companion object {
        val DIFF = object : DiffUtil.ItemCallback<User>() {
            // Rows are the same user when ids match; contents compare with User.equals to decide
            // whether the row is rebound.
            override fun areItemsTheSame(oldItem: User, newItem: User) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: User, newItem: User) = oldItem == newItem
        }
    }
}
