package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R

/**
 * One item (R.layout.item_enhance) of the effect, filter and outline lists: a thumbnail, its label
 * and the selection colour behind it.
 */
class EnhanceItemHolder(view: View) : RecyclerView.ViewHolder(view) {
    val thumb: AppCompatImageView = view.findViewById(R.id.thumb)
    val label: AppCompatTextView = view.findViewById(R.id.label)

    /** thumb is an image URL or path; an outline passes none and colours the thumbnail instead. */
    fun bind(text: String?, image: String?, color: Int?, selected: Boolean, onClick: () -> Unit) {
        label.text = text
        if (color != null) thumb.setBackgroundColor(color) else Glide.with(itemView).load(image).into(thumb)
        itemView.setBackgroundColor(
            if (selected) ResourceUtils.getColor(itemView.context, R.color.enhance_selected) else 0
        )
        itemView.setOnClickListener { onClick() }
    }

    companion object {
        fun create(parent: ViewGroup): EnhanceItemHolder =
            EnhanceItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_enhance, parent, false))
    }
}
