package unnamed

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2

/**
 * Turns a slider's pages on by themselves, one page every INTERVAL milliseconds; when looping,
 * the last page is followed by the first. It stops when the activity is destroyed.
 */
class SliderScroller(activity: FragmentActivity, private val pager: ViewPager2) : DefaultLifecycleObserver {
    private val handler = Handler(Looper.getMainLooper())
    private var looping = false

    private val next = object : Runnable {
        override fun run() {
            val count = pager.adapter?.itemCount ?: 0
            if (count > 1) {
                val following = pager.currentItem + 1
                if (following < count) pager.currentItem = following
                else if (looping) pager.setCurrentItem(0, false)
            }
            handler.postDelayed(this, INTERVAL)
        }
    }

    init {
        activity.lifecycle.addObserver(this)
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
    }

    fun start() {
        handler.removeCallbacks(next)
        handler.postDelayed(next, INTERVAL)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        handler.removeCallbacks(next)
    }

    companion object {
        const val INTERVAL = 4000L
    }
}
