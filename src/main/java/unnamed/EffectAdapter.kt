package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Effect

/**
 * The effects of the enhance screen's page. A tap marks the item as selected and hands it to
 * onSelect; selectedPosition -1 marks none.
 */
class EffectAdapter(
    private val items: List<Effect>,
    private val onSelect: (Effect) -> Unit
) : RecyclerView.Adapter<EnhanceItemHolder>() {
    var selectedPosition = -1

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EnhanceItemHolder =
        EnhanceItemHolder.create(parent)

    override fun onBindViewHolder(holder: EnhanceItemHolder, position: Int) {
        val item = items[position]
        holder.bind(item.label, item.thumb, null, position == selectedPosition) {
            selectedPosition = holder.bindingAdapterPosition
            notifyDataSetChanged()
            onSelect(item)
        }
    }
}
