/*
 * Supplies pages of Post items to Paging 3, keyed by a 1-based page number. load checks the key
 * and the token, then calls loadPosts on the IO dispatcher. For modes 1 and 3, loadPosts returns a
 * page from PostDao when the DAO finds a row at the page offset and the stored page is full.
 * Otherwise it goes to loadFromServer if the network is connected. loadFromServer picks an API
 * call by mode, stamps each post with this source's lastRefresh and mode, and stores the posts
 * before returning them.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.repos

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.utils.EmptyListException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import unnamed.ColoringApiService
import unnamed.NetworkFileUtils
import unnamed.PostDao
import unnamed.PostsResponse
import unnamed.SignalChannel

class PostDataSource(
    private val apiInterface: ColoringApiService,
    var postDao: PostDao,
    var mode: Int,
    var userId: String?
) : PagingSource<Int, Post>() {
    private val signal= SignalChannel<Int>()

    var tag= this::class.java.simpleName


    /**
     * Set once at construction, so every post inserted by this source carries the same timestamp.
     */
    val lastRefresh: OffsetDateTime = OffsetDateTime.now()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Post> {
        try {
            var pageNo = 1
            params.key?.let {
                // A key of zero or below ends loading with an error instead of falling back to
                // page 1.
                if (it <= 0) return LoadResult.Error(EmptyListException())
                pageNo = it
            }
            // Mode 6 is fetched with getFollowing and is not attempted at all while the user token
            // is empty.
            if (ColoringApp.getUserToken() == "" && mode == 6)
                return LoadResult.Error(EmptyListException())
            logcat(javaClass.simpleName, LogPriority.ERROR) { " params.key ${params.key} " }
            return withContext(Dispatchers.IO) {
                val response = loadPosts(mode, pageNo, params.loadSize)
                when {
                    // An empty list is reported as an error rather than an empty Page. Offline or
                    // failed fetches return empty lists, so they end up here too.
                    response.isEmpty() -> LoadResult.Error(EmptyListException())
                    // A short page is treated as the last one: with loadSize 20 and 12 posts,
                    // nextKey is null. prevKey is null only on page 1.
                    response.size < params.loadSize ->  LoadResult.Page(
                        data = response,
                        prevKey = if (pageNo == 1) null else pageNo - 1,
                        nextKey = null
                    )
                    else -> LoadResult.Page(
                        data = response,
                        prevKey = if (pageNo == 1) null else pageNo - 1,
                        nextKey = pageNo + 1
                    )
                }
            }
        } catch (exception: IOException) {
            // Only IOException is caught here; loadFromServer already turns its own failures into
            // an empty list.
            return LoadResult.Error(exception)
        }

    }

    override fun getRefreshKey(state: PagingState<Int, Post>): Int? {
        return state.anchorPosition?.let {
            val anchorPage = state.closestPageToPosition(it)
            // Rebuilds the anchor page's key from its neighbours: prevKey 3 gives 4, and with no
            // prevKey, nextKey 2 gives 1.
            anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1)
        }
    }

    /**
     * Mode 7 without a userId, and any mode not matched here (3 included), falls through to
     * getMostPopularPosts.
     */
    suspend fun getPostsModeWise(postMode: Int?, pageNo: Int,perPage:Int): PostsResponse {
        logcat(tag, LogPriority.DEBUG) { "getPostsModeWise: mode was $postMode" }
        return when {
            postMode == 8 -> {
                apiInterface.getSavedPosts(pageNo,perPage)
            }
            (postMode == 7) && userId != null -> {
                apiInterface.getUserPosts(userId!!,pageNo,perPage)
            }
            (postMode == 6) -> {
                apiInterface.getFollowing(pageNo,perPage)
            }
            (postMode == 1) -> {
                apiInterface.getJustPosts(pageNo,perPage)
            }
            else -> {
                apiInterface.getMostPopularPosts(pageNo,perPage)
            }
        }
    }

    suspend fun loadPosts(mode: Int,pageNo: Int,perPage:Int): List<Post> {

        if(mode ==1) {
            logcat(javaClass.simpleName, LogPriority.ERROR) { "ALL mode $mode posts page $pageNo perPage $perPage" }
            // load from server if there is no item found at offset

            val offset = pageNo.minus(1).times(perPage)

            val dbTimeOffset =OffsetDateTime.now().minusMinutes(10)
            // Page 3 with perPage 20 gives offset 40; the DAO also gets a cutoff ten minutes
            // before now.
            val nextItemNotInDb = postDao.findNextAt(mode,offset, dbTimeOffset)

            if (nextItemNotInDb != null) {
                val list =
                    postDao.findPage(mode, perPage, pageNo.minus(1).times(perPage))

                if (list.isNotEmpty()) {
                    logcat(javaClass.simpleName, LogPriority.ERROR) { "ALL posts size ${list.size} page $pageNo perPage $perPage" }

                    // A partial local page is not merged; the whole page is fetched from the
                    // server instead.
                    if (list.size < perPage) {
                        return  loadFromServer(mode, pageNo, perPage)
                    } else {
                        logcat(javaClass.simpleName, LogPriority.ERROR) { "showing local ALL posts mode $mode" }
                        return list

                    }

                }
            }
        }
        // Same local-first pattern as mode 1, using findPostAt and findRange.
        if (mode == 3) {
            val offset = pageNo.minus(1).times(perPage)

            // have no first post at this offset. load from server
            val dbTimeOffset = OffsetDateTime.now().minusMinutes(10)
            val firstItemNotInDb = postDao.findPostAt(mode, offset, dbTimeOffset)

            if (firstItemNotInDb != null) {
                val list =
                    postDao.findRange(mode, perPage, pageNo.minus(1).times(perPage))

                if (list.isNotEmpty()) {

                    if (list.size < perPage) {
                        return  loadFromServer(mode, pageNo, perPage)
                    } else
                        return list

                }
            }
        }

        // Reached by all other modes, and by modes 1 and 3 whenever the local checks don't return.
        return if (NetworkFileUtils.isNetworkConnected(ColoringApp.appContext())) {
            loadFromServer(mode, pageNo, perPage)
        } else {
            logcat(tag, LogPriority.DEBUG) { "getPostsModeWise: mode was USER_POSTS but user id was not provided" }

            arrayListOf()
        }
    }

    suspend fun loadFromServer(mode:Int,pageNo: Int,perPage:Int): List<Post> {
        return try {
            val response = getPostsModeWise(mode, pageNo, perPage)
            if (!response.posts.isNullOrEmpty()) {
                val posts = response.posts
                posts.forEach {
                    it.lastRefresh = lastRefresh
                    it.status = mode
                }
                // Storing the fetched posts lets later loads in modes 1 and 3 find them locally.
                postDao.insertAll(posts)
                posts
            } else arrayListOf()
        }catch(e: Exception){
            logcat(tag, LogPriority.DEBUG) {"mode $mode error on loadFromApi " +" exception $e"}
            arrayListOf()
        }
    }


}
