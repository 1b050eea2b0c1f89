package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

/** Shows a fixed number of rows of one placeholder layout while the real list loads. */
class PlaceholderAdapter(@LayoutRes private val layout: Int, private val count: Int = 10) :
    RecyclerView.Adapter<PlaceholderAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {}

    override fun getItemCount() = count
}
