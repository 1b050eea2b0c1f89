/*
 * Pages notifications for the Paging library, numbering pages from 1. Each load checks the key and
 * the app token, then on the IO dispatcher either fetches a page from the API and caches it in the
 * DAO, or, with no network, reads the same page from the DAO by offset. An empty result becomes an
 * error, and a page shorter than the requested size ends paging.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.repos

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.utils.EmptyListException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import java.io.IOException
import unnamed.ColoringApiService
import unnamed.Notification
import unnamed.NetworkFileUtils
import unnamed.SliderDao2

class NotificationDataSource(
  private val apiInterface: ColoringApiService,
  var dao: SliderDao2,
) : PagingSource<Int, Notification>() {
  var TAG = "PostDataSource"
  override fun getRefreshKey(
    state: PagingState<Int, Notification>,
  ): Int? {
    // Re-derives the page around the anchor from its neighbours' keys, e.g. prevKey 2 gives 3, or
    // nextKey 4 gives 3.
    return state.anchorPosition?.let { anchor ->
      state.closestPageToPosition(anchor)?.prevKey?.plus(1)
        ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
    }
  }

  override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Notification> {
    return try {
      val page = params.key ?: 1
      // Only a key of zero or below is rejected, and a missing key loads page 1.
      if (params.key != null && params.key!! <= 0) {
        return LoadResult.Error(EmptyListException())
      }
      if (ColoringApp.token == "") {
        return LoadResult.Error(EmptyListException())
      }
      logcat(javaClass.simpleName, LogPriority.ERROR) { " params.key ${params.key} " }
      withContext(Dispatchers.IO) {
        val posts = loadFromApi(page, params.loadSize)
        // Because loadFromApi returns an empty list on failure, an API error or an empty offline
        // cache surfaces here as an error.
        if (posts.isEmpty()) {
          LoadResult.Error(EmptyListException())
        } else if (posts.size < params.loadSize) {
          LoadResult.Page(
            data = posts,
            prevKey = if (page == 1) null else page - 1,
            nextKey = null
          )
        } else {
          LoadResult.Page(
            data = posts,
            prevKey = if (page == 1) null else page - 1,
            nextKey = page + 1
          )
        }
      }
    } catch (e: IOException) {
      return LoadResult.Error(e)
    }
  }

  suspend fun loadFromApi(page: Int, loadSize: Int): List<Notification> {
    val array: List<Notification>
    // Offline: serve cached notifications from the local database
    if (!NetworkFileUtils.isNetworkConnected(ColoringApp.context)) {
      // The offset skips earlier pages, e.g. page 3 with loadSize 20 reads from offset 40.
      array = dao.getPage(loadSize, (page - 1) * loadSize)
      if (array.isNotEmpty()) {
        logcat(NotificationDataSource::class.java.simpleName, LogPriority.ERROR) {
          " showing local notifications "
        }
        return array
      }
      return ArrayList()
    }
    return try {
      val response = apiInterface.getNotifications(page, loadSize)
      if (response.items.isNullOrEmpty()) {
        ArrayList()
      } else {
        response.items?.forEach {
          // Every item is stamped with the fetch time before being cached.
          it.lastRefresh = OffsetDateTime.now()
        }
        dao.insertAll(response.items!!)
        response.items!!
      }
    } catch (e: Exception) {
      logcat(TAG) { "Notifications loadFromApi getting exception ${e.message}" }
      ArrayList()
    }
  }
}
