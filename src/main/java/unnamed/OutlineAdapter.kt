package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Outline

/**
 * The outline colours of the enhance screen's page. A tap marks the item as selected and hands it to
 * onSelect; selectedPosition -1 marks none.
 */
class OutlineAdapter(
    private val items: List<Outline>,
    private val onSelect: (Outline) -> Unit
) : RecyclerView.Adapter<EnhanceItemHolder>() {
    var selectedPosition = -1

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnhanceItemHolder =
        EnhanceItemHolder.create(parent)

    override fun onBindViewHolder(holder: EnhanceItemHolder, position: Int) {
        val item = items[position]
        holder.bind(item.label, null, ResourceUtils.parseColor(item.color), position == selectedPosition) {
            selectedPosition = holder.bindingAdapterPosition
            notifyDataSetChanged()
            onSelect(item)
        }
    }
}
