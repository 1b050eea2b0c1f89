package unnamed

import androidx.paging.PagingConfig
import com.bumptech.glide.load.engine.DiskCacheStrategy
import org.threeten.bp.OffsetDateTime

/**
 * How long cached rows count as fresh and how lists are paged. A row refreshed after a threshold
 * is served from the database; an older one is fetched again.
 */
object CacheStrategy {
    private const val REFRESH_MINUTES = 10L

    @JvmField
    val ARTWORK: DiskCacheStrategy = DiskCacheStrategy.ALL

    fun pageSize(): Int = 20

    fun pagingConfig(): PagingConfig = PagingConfig(pageSize = pageSize(), enablePlaceholders = false)

    fun defaultConfig(): PagingConfig = pagingConfig()

    fun listRefreshThreshold(): OffsetDateTime = OffsetDateTime.now().minusMinutes(REFRESH_MINUTES)

    fun itemRefreshThreshold(): OffsetDateTime = listRefreshThreshold()

    fun cutoffDate(): OffsetDateTime = listRefreshThreshold()

    fun default(): OffsetDateTime = listRefreshThreshold()
}
