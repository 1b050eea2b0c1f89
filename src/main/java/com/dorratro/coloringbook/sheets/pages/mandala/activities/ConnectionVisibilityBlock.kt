/*
 * Logs the requested loading-view state at error priority, then shows or hides the activity's
 * loading view to match the flag.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import android.view.View
import logcat.LogPriority
import logcat.logcat
import unnamed.StringDecryptor

class ConnectionVisibilityBlock(
    private val visible: Boolean,
    private val activity: HomeActivity
) {

    /**
     * Touches a view directly, so it must be called on the main thread, as
     * ConnectionStateFlowBlock arranges.
     */
    fun run() {
        val tag = HomeActivity::class.java.simpleName
        val priority = LogPriority.ERROR
        logcat(tag, priority) { StringDecryptor.a(-6110566741442560001L) + visible + StringDecryptor.a(-6110566664133148673L) }
        if (visible) {
            activity.binding.loadingView.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
            activity.binding.loadingView.visibility = View.GONE
        }
    }

}
