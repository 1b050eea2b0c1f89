package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/**
 * Fills a list with copies of one placeholder layout while its real content loads.
 */
class PlaceholderAdapter(@LayoutRes private val layout: Int) : RecyclerView.Adapter<PlaceholderAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {}

    override fun getItemCount() = COUNT

    companion object {
        /** Enough rows to fill a screen. */
        const val COUNT = 12
    }
}
