package unnamed

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.base.BaseEnhanceActivity
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Effects
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Filters
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Outlines
import com.dorratro.coloringbook.sheets.pages.mandala.ui.work.LoadFileWork
import com.google.gson.Gson

/**
 * The enhance screen's pages, one per entry of the activity's enhanceList: effects (type 0),
 * filters (1) and outlines (2), each a horizontal list read from its setup file and tagged with its
 * position. A chosen item goes to the board; an effect or filter image not yet on disk is first
 * downloaded by LoadFileWork into the files directory.
 */
class EnhancePagerAdapter(private val activity: BaseEnhanceActivity) : PagerAdapter() {

    override fun getCount(): Int = activity.enhanceList.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val board = activity.binding.enhanceBoard
        val list = RecyclerView(activity)
        list.tag = position.toString()
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = when (activity.enhanceList[position].type) {
            0 -> EffectAdapter(read("effects.json", Effects::class.java)?.effects.orEmpty()) { effect ->
                // An effect without an image is a marker such as effect_none or effect_shadow.
                val file = effect.files?.firstOrNull()
                if (file.isNullOrEmpty()) board.applyEffect(effect.label) else withLocalFile(file, board::applyEffect)
            }
            1 -> FilterAdapter(read("filters.json", Filters::class.java)?.filters.orEmpty()) { filter ->
                if (filter.file.isNullOrEmpty()) board.applyFilter(filter.label) else withLocalFile(filter.file, board::applyFilter)
            }
            else -> OutlineAdapter(read("outlines.json", Outlines::class.java)?.outlines.orEmpty()) { outline ->
                board.applyFill(outline.color)
            }
        }
        container.addView(list)
        return list
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    private fun <T> read(name: String, type: Class<T>): T? =
        FileReader.readText(StorageDirs.getFile(activity, name).path)?.let { Gson().fromJson(it, type) }

    private fun withLocalFile(url: String, apply: (String) -> Unit) {
        val file = StorageDirs.getFile(activity, Uri.parse(url).lastPathSegment ?: return)
        if (file.exists()) {
            apply(file.path)
            return
        }
        val request = OneTimeWorkRequest.Builder(LoadFileWork::class.java)
            .setInputData(Data.Builder().putString("url", url).putString("path", file.path).build())
            .build()
        val workManager = WorkManager.getInstance(activity)
        workManager.enqueue(request)
        workManager.getWorkInfoByIdLiveData(request.id).observe(activity) { info ->
            if (info?.state == WorkInfo.State.SUCCEEDED) apply(file.path)
        }
    }
}
