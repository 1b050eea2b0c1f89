package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post

/** Tells the post lists when two rows are the same post and when its shown content changed. */
object PostDiffUtil {
    val callback: DiffUtil.ItemCallback<Post> = object : DiffUtil.ItemCallback<Post>() {
        override fun areItemsTheSame(oldItem: Post, newItem: Post) = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Post, newItem: Post) = oldItem == newItem
    }
}
