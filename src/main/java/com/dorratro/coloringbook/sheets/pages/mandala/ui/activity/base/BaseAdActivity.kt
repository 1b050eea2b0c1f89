/*
 * Gives ad-showing activities a shared way to fill the LinearLayout with id ad. loadNativeAd
 * requests a native ad, and when that request fails, loadBannerAd puts an adaptive banner in its
 * place. Ad unit ids depend on which package installed the app. The shown native ad and the banner
 * view are kept in fields, so a replacing native ad destroys the previous one and onDestroy
 * releases both. The content view must contain R.id.ad before either loader runs.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.base

import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R
import com.google.ads.mediation.facebook.FacebookAdapter
import com.google.ads.mediation.facebook.FacebookExtras
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import logcat.LogPriority
import logcat.logcat
import unnamed.NativeBannerBinding

open class BaseAdActivity : AppCompatActivity() {

    /**
     * Assigned only by loadBannerAd, so it stays uninitialized when a native ad loads; onDestroy
     * checks isInitialized before touching it.
     */
    lateinit var adView: AdView

    private var currentNativeAd: NativeAd? = null

    /**
     * Takes the ad container's width in pixels, or the full screen width while the container is
     * still unmeasured at 0, and converts it to dp; e.g. 1080 px at density 2.75 gives 392 dp for
     * an anchored adaptive banner in the current orientation.
     */
    fun getBannerAdSize(): AdSize {
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = findViewById<LinearLayout>(R.id.ad).width.toFloat()
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
    }

    /**
     * Returns the first id only when the installer is exactly com.android.vending; a null, empty
     * or different installer name gets the second id. getNativeAdUnitId follows the same rule.
     */
    fun getBannerAdUnitId(): String{
        val result= applicationContext.packageManager.getInstallerPackageName(packageName)
        return if (!result.isNullOrEmpty()){
            if (result == "com.android.vending"){
                "YOUR_BANNER_AD_UNIT_ID"
            }else{
                "ca-app-pub-3940256099942544/6300978111"
            }
        }else {
            "ca-app-pub-3940256099942544/6300978111"
        }
    }

    fun getNativeAdUnitId(): String{
        val result= applicationContext.packageManager.getInstallerPackageName(packageName)
        return if (!result.isNullOrEmpty()){
            if (result == "com.android.vending"){
                "YOUR_NATIVE_AD_UNIT_ID"
            }else{
                "ca-app-pub-3940256099942544/2247696110"
            }
        }else {
            "ca-app-pub-3940256099942544/2247696110"
        }
    }

    fun loadNativeAd() {
        val builder = AdLoader.Builder(this, getNativeAdUnitId())
        // The ad arrives asynchronously, so if the activity is destroyed, finishing or being
        // recreated by then, the ad is destroyed and never shown. isDestroyed exists only from API
        // 17, so older releases treat the activity as alive.
        builder.forNativeAd { ad ->
            val destroyed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) isDestroyed else false
            if (destroyed || isFinishing || isChangingConfigurations) {
                ad.destroy()
                return@forNativeAd
            }
            this@BaseAdActivity.javaClass.simpleName
            populateNativeAdView(ad)
        }
        builder.withAdListener(
            object : AdListener() {
                // The banner replaces whatever the ad container holds, and the native request is
                // not retried.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // fall back to a banner ad
                    loadBannerAd()
                }
            })
        builder.withNativeAdOptions(NativeAdOptions.Builder().build())
        // These extras ask the Facebook mediation adapter for its native-banner format and are
        // attached to the request keyed by the adapter class.
        val extras = FacebookExtras().setNativeBanner(true).build()

        val adLoader=builder.build()

        val request= AdRequest.Builder().addNetworkExtrasBundle(FacebookAdapter::class.java, extras).build()

        adLoader.loadAd(request)
    }

    fun loadBannerAd() {
        val tag = javaClass.simpleName
        val priority = LogPriority.ERROR
        logcat(tag, priority) { "banner called" }
        // Each call creates a fresh AdView and reassigns the field, and the container is emptied
        // first, so it holds only this banner.
        adView = AdView(this)
        adView.adUnitId = getBannerAdUnitId()
        adView.adSize = getBannerAdSize()

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()
        val adContainer = findViewById<LinearLayout>(R.id.ad)
        adContainer.removeAllViews()
        adContainer.addView(adView)

        // Load the ad.
        adView.loadAd(adRequest)
    }

    fun populateNativeAdView(nativeAd: NativeAd) {
        // The prior native ad is destroyed before the new one is stored, so at most one is held.
        currentNativeAd?.destroy()
        currentNativeAd = nativeAd
        val binding = NativeBannerBinding.inflate(layoutInflater)

        val nativeAdPlaceholder = findViewById<LinearLayout>(R.id.ad)
        nativeAdPlaceholder.removeAllViews()
        nativeAdPlaceholder.addView(binding.root)

        // This local shadows the banner field: from here on, adView means the NativeAdView from
        // the inflated layout, and every asset view must be registered on it before setNativeAd.
        val adView = binding.adView
        adView.headlineView = binding.headline
        adView.bodyView = binding.body
        adView.callToActionView = binding.callToAction
        adView.iconView = binding.icon
        adView.priceView = binding.price
        adView.starRatingView = binding.starRating
        adView.storeView = binding.store
        adView.advertiserView = binding.advertiser

        (adView.headlineView as TextView).text = nativeAd.headline
        (adView.headlineView as TextView).isSelected = true

        // Missing optional assets turn INVISIBLE and keep their space in the layout, except the
        // icon, which turns GONE and gives up its space.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
            (adView.bodyView as TextView).isSelected = true
        }

        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            adView.iconView.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(
                nativeAd.icon.drawable
            )
            adView.iconView.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.price
        }

        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView).text = nativeAd.advertiser
            adView.advertiserView.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        binding.adView.visibility = View.VISIBLE
        adView.setNativeAd(nativeAd)
    }

    override fun onDestroy() {
        currentNativeAd?.destroy()
        currentNativeAd = null
        if (this::adView.isInitialized) {
            adView.destroy()
        }
        super.onDestroy()
    }
}
