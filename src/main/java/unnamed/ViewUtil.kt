package unnamed

import android.view.View

/** Opens and closes a section of a screen. */
object ViewUtil {
    @JvmStatic
    fun expand(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun collapse(view: View) {
        view.visibility = View.GONE
    }
}
