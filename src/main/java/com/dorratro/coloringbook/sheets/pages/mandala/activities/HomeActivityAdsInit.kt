/*
 * Initializes the Facebook SDK, Audience Network and Google Mobile Ads for HomeActivity. After
 * Mobile Ads reports that it is ready, it registers test devices and starts loading user data.
 * initAds starts the initialization and calls restoreSession right away, while loadUserData runs
 * later from the Mobile Ads completion callback on the main dispatcher.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.lifecycle.lifecycleScope
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.facebook.FacebookSdk
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.ads.initialization.InitializationStatus
import kotlinx.coroutines.launch
import unnamed.StringDecryptor
import kotlinx.coroutines.Dispatchers

fun HomeActivity.onMobileAdsInitialized(status: InitializationStatus) {
    AdSettings.addTestDevice(StringDecryptor.decrypt(-6110572385029586945L))
    val testDeviceIds = listOf(StringDecryptor.decrypt(-6110572226115796993L))
    MobileAds.setRequestConfiguration(RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build())
    lifecycleScope.launch(Dispatchers.Main) {
        loadUserData()
    }
}

suspend fun HomeActivity.initAds() {
    FacebookSdk.fullyInitialize()
    AudienceNetworkAds.initialize(ColoringApp.appContext())
    AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE)
    // The listener fires when initialization completes, after initialize has returned, so
    // restoreSession below runs without waiting for it.
    MobileAds.initialize(applicationContext) {
        onMobileAdsInitialized(it)
    }
    restoreSession()
}
