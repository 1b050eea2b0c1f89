/*
 * Checks the rate dialog's rules on a plain Robolectric activity. Each simulated launch first
 * records itself through RateConfig.monitor and then asks RateManager.showRateDialogIfNeeded
 * whether to show the dialog. The install date is moved by editing the package info Robolectric
 * keeps for the app.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.app.Activity
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.RateConfig
import unnamed.RateDialog
import unnamed.RateManager

@RunWith(RobolectricTestRunner::class)
class PlatformTest {

    @Test
    fun rateDialogShowsOnTheFourthLaunchAfterTwoDaysAndNotBefore() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Robolectric's mutable package info lets the test change firstInstallTime between
        // launches.
        val packageInfo = shadowOf(activity.packageManager).getInternalMutablePackageInfo(activity.packageName)
        val day = 24L * 60 * 60 * 1000
        // Records which listener callback each dialog button calls.
        val clicks = mutableListOf<String>()
        val listener = object : RateDialog.Listener {
            override fun onFeedbackClickListener() { clicks += "feedback" }
            override fun onRateClickListener() { clicks += "rate" }
        }
        // A launch as HomeActivity.onPostCreate counts it, then the check its onNewIntent makes.
        fun launch(): Boolean {
            // Monitoring every launch with the same settings counts one launch per call: at least
            // 2 days installed and 4 launches, with never and later buttons hidden.
            RateConfig(activity).setInstallDays(2).setLaunchTimes(4).setRemindInterval(3)
                .setShowNeverButton(false).setShowLaterButton(false).setDebug(false).monitor()
            return RateManager.showRateDialogIfNeeded(activity, listener)
        }

        // Three days installed, well past the 2-day threshold.
        packageInfo.firstInstallTime = System.currentTimeMillis() - 3 * day
        // Launches 1 to 3 are below the 4-launch threshold.
        repeat(3) { assertFalse(launch()) }
        // The install time moves to one day ago, under the 2-day threshold.
        packageInfo.firstInstallTime = System.currentTimeMillis() - day
        // The 4th launch meets the launch count, but the install age fails, so no dialog.
        assertFalse(launch())
        assertEquals(null, ShadowDialog.getLatestDialog())

        // Back to three days. Four launches are already counted, so both thresholds are now met
        // without monitoring again.
        packageInfo.firstInstallTime = System.currentTimeMillis() - 3 * day
        assertTrue(RateManager.showRateDialogIfNeeded(activity, listener))
        val dialog = ShadowDialog.getLatestDialog() as RateDialog
        assertTrue(dialog.isShowing)
        // setShowLaterButton(false) hides the later button.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.rate_later_button).visibility)
        dialog.findViewById<View>(R.id.rate_button).performClick()
        // The rate button called only onRateClickListener.
        assertEquals(listOf("rate"), clicks)
        // Shown once, it waits the remind interval.
        assertFalse(RateManager.showRateDialogIfNeeded(activity, listener))
    }
}
