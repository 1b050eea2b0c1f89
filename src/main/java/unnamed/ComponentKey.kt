package unnamed

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The app's one preset of Glide options for remote images (the code also names it ImageConfig,
 * RequestOptionsProvider, ImageLoadOptions): cache the decoded resource on disk, and a cross-fade
 * length for the feed.
 */
object ComponentKey {
    @JvmStatic
    fun defaultOptions(): RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    val requestOptions: RequestOptions
        get() = defaultOptions()

    val crossFadeDuration: Int = 300
}
