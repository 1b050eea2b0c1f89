/*
 * Checks that when BaseAdActivity's native ad fails to load under Robolectric, a banner AdView is
 * put into the view whose id is R.id.ad.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.os.Looper
import android.widget.LinearLayout
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.base.BaseAdActivity
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdFallbackTest {

    @Test
    fun nativeAdThatFailsToLoadFallsBackToABannerInTheSameContainer() {
        val activity = Robolectric.buildActivity(BaseAdActivity::class.java).setup().get()
        // The container takes R.id.ad and becomes the content view, so the activity's lookup by
        // that id finds it.
        val container = LinearLayout(activity).apply { id = R.id.ad }
        activity.setContentView(container)

        activity.loadNativeAd()
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one child means the banner replaced the ad rather than sitting beside it, and it
        // must carry the expected unit id.
        assertEquals(1, container.childCount)
        assertTrue(container.getChildAt(0) is AdView)
        assertEquals("ca-app-pub-3940256099942544/6300978111", (container.getChildAt(0) as AdView).adUnitId)
    }
}
