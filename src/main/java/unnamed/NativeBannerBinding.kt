package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.google.android.gms.ads.nativead.NativeAdView

/** View binding of layout/native_banner.xml. */
class NativeBannerBinding private constructor(
    private val rootView: NativeAdView,
    @JvmField val adView: NativeAdView,
    @JvmField val advertiser: TextView,
    @JvmField val body: TextView,
    @JvmField val callToAction: Button,
    @JvmField val headline: TextView,
    @JvmField val icon: ImageView,
    @JvmField val price: TextView,
    @JvmField val starRating: RatingBar,
    @JvmField val store: TextView,
) {
    val root: NativeAdView
        get() = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): NativeBannerBinding {
            val root = inflater.inflate(R.layout.native_banner, parent, false)
            if (attachToParent) parent!!.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): NativeBannerBinding {
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return NativeBannerBinding(
                rootView as NativeAdView, rootView,
                find(R.id.advertiser), find(R.id.body), find(R.id.callToAction), find(R.id.headline),
                find(R.id.icon), find(R.id.price), find(R.id.starRating), find(R.id.store)
            )
        }
    }
}
