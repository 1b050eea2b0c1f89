/*
 * Pages artworks for one category into Paging 3. Each page comes from the local DAO when it holds
 * recent rows for that category and offset, and otherwise from the web service when a network is
 * available. load turns the page key into a request through loadFromApi, runs it on the IO
 * dispatcher and maps the result to prev and next keys. Fetched artworks are tagged with the
 * category and this source's creation time, then upserted for later reads.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.repos

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.utils.EmptyListException
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import unnamed.ArtworkDao
import unnamed.ColoringApiService
import unnamed.ContentItem
import unnamed.NetworkFileUtils
import unnamed.SignalChannel

class ContentDataSource(
    val apiInterface: ColoringApiService, var artworkDao: ArtworkDao,
    var categoryId: String
) : PagingSource<Int, ContentItem>() {
    private var logTag = "ContentDataSource"
    /**
     * Taken once at construction, so every artwork this instance fetches and upserts carries the
     * same createdAt.
     */
    val createdAt = OffsetDateTime.now()
    private val pageTracker = SignalChannel<Int>()
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentItem> {
        try {
            // Keys are 1-based page numbers, and a null key on the first load or a refresh starts
            // at page 1.
            val position = params.key ?: 1
            if (position <= 0) return LoadResult.Error(EmptyListException())
            logcat(LogPriority.ERROR, javaClass.simpleName) {
                " params.key ${params.key} "
            }
            val items = withContext(Dispatchers.IO) {
                loadFromApi(
                    categoryId,
                    position,
                    params.loadSize
                )
            }
            // An empty list ends paging with an error rather than an empty page. This covers no
            // cached rows and no connection.
            if (items.isEmpty()) return LoadResult.Error(EmptyListException())
            // For position 3 with loadSize 20, a result of 20 items gives keys 2 and 4, while 12
            // items give 2 and null, which ends appends.
            val prevKey = if (position == 1) null else position - 1
            val nextKey =
                if (items.size < params.loadSize) null else position + 1

            return LoadResult.Page(items, prevKey, nextKey)
        } catch (e: IOException) {
            return LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ContentItem>): Int? {
        // Rebuilds the anchor's page number from a neighbour key: a prevKey of 2 gives 3, and on
        // page 1, where prevKey is null, a nextKey of 2 gives 1. With no anchor it returns null,
        // so the refresh starts from page 1.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    private suspend fun loadFromApi(
        category: String,
        page: Int,
        perPage: Int
    ): List<ContentItem> {
        val con = mutableListOf<ContentItem>()
        logcat (LogPriority.ERROR,tag = ContentDataSource::class.java.simpleName){
            " category $category page $page perPage $perPage "
        }
        val date = OffsetDateTime.now().minusMinutes(10)
        // Page 3 with perPage 20 gives offset 40, which is the number of rows skipped in the local
        // queries.
        val offset = (page - 1) * perPage
        // Artworks cached within the last ten minutes are served without calling the API
        if (artworkDao.findArtworkByDate(category, date, offset) != null) {
            val artworks = artworkDao.findArtworks(category, perPage, offset)
            for (artwork in artworks) {
                val post = artworkDao.findPost(artwork.id, 9, 10)
                con.add(ContentItem(post, artwork))
            }
        } else if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext())) {
            // Any failure here is passed on as an IOException.
            try {
                val artworks = apiInterface.getCategoryArtworks(category, page, perPage).artworks
                for (artwork in artworks) {
                    artwork.categoryId = category
                    artwork.createdAt = createdAt
                    val post = artworkDao.findPost(artwork.id, 9, 10)
                    con.add(ContentItem(post, artwork))
                }
                // Rows are written only after every item has been built, so a failure partway
                // through the loop writes nothing.
                artworkDao.upsertArtworks(artworks)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                throw IOException(e)
            }
        }
        return con
    }
}
