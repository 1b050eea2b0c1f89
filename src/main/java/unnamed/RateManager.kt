package unnamed

import android.app.Activity

/** Shows the rate dialog when the rules that RateConfig.monitor() handed over say so. */
object RateManager {

    internal var config: RateConfig? = null

    @JvmStatic
    fun showRateDialogIfNeeded(activity: Activity, listener: RateDialog.Listener): Boolean {
        val config = config ?: return false
        if (activity.isFinishing || !config.shouldShow()) return false
        config.markShown()
        RateDialog(activity, config, listener).show()
        return true
    }
}
