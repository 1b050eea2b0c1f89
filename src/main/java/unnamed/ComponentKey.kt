package unnamed

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

/**
 * The Glide options the image lists share: pictures are cached on disk both as fetched and as
 * shown, and fade in over crossFade milliseconds.
 */
object ComponentKey {
    val requestOptions: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    val crossFade: Int = 300
}
