/*
 * Pages lists of users for the paging library. load turns a page number into a call to
 * loadFromApi. For mode 12, loadFromApi first tries the DAO cache; otherwise it calls the API
 * endpoint picked by fetchPostsByMode, then stamps and stores what comes back. Offline, failing
 * and empty fetches all return an empty list, which load reports as an EmptyListException error
 * rather than as an empty page.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.repos

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import com.dorratro.coloringbook.sheets.pages.mandala.utils.EmptyListException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import unnamed.ColoringApiService
import unnamed.NetworkFileUtils
import unnamed.SignalChannel
import unnamed.UserDao
import unnamed.UserListResponse

/**
 * mode picks both the API endpoint and whether the cache is consulted; id is read only by modes 15
 * and 16, and dao receives every user list fetched from the network.
 */
class UserDataSource(val apiInterface: ColoringApiService, var dao: UserDao, var  mode: Int, var id: String = ""): PagingSource<Int, User>() {
    var tag = "UserDataSource"
    val invalidations = SignalChannel<Int>()

    /**
     * Loads one page of users for [mode]; the key is the page number, starting at 1.
     * A page shorter than the load size is the last one.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, User> {
        return try {
            val page = params.key?: 1
            // A null key means the first load, so it starts at page 1; a zero or negative key is
            // refused before any fetch.
            if(page<=0){return LoadResult.Error(EmptyListException())}
            logcat(javaClass.simpleName, LogPriority.ERROR) { " params.key ${params.key} " }

            // The fetch and any DAO work run on the IO dispatcher, and the Page or Error built
            // inside is what load returns.
            withContext(Dispatchers.IO){
                val post: List<User> = loadFromApi(mode, page, params.loadSize)

                // An empty list can mean no network, a caught exception or no results, and all
                // three end the list here with an error.
                if(post.isEmpty()){
                    return@withContext LoadResult.Error(EmptyListException())
                }

                // For example, with loadSize 20, a page of 12 users has no next key, while a full
                // page 3 of 20 gets prevKey 2 and nextKey 4.
                if (post.size < params.loadSize) {
                    LoadResult.Page(
                        data = post,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = null
                    )
                } else {
                    LoadResult.Page(
                        data = post,
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = page + 1
                    )
                }

            }


        } catch (e: IOException) {
            return LoadResult.Error(e)
        }
    }

    /**
     * Recovers the page number of the page nearest the anchor: prevKey 2 gives 3, or, on page 1
     * where prevKey is null, nextKey 2 gives 1.
     */
    override fun getRefreshKey(state: PagingState<Int, User>): Int? {
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchor)?.nextKey?.minus(1)
        }
    }

    suspend fun fetchPostsByMode(mode: Int, page: Int, pageSize: Int): UserListResponse {
        logcat(tag, LogPriority.DEBUG) { "getPostsModeWise: mode was $mode" }
        val postLocal: UserListResponse =
            when (mode) {

                15 -> {
                    apiInterface.getUserFollowings( id, page, pageSize)
                }
                16 -> {
                    apiInterface.getUserFollowers( id, page, pageSize)
                }

                17 -> {
                    apiInterface.getFakeUsers(page, pageSize)
                }

                11 -> {
                    apiInterface.getWeekUsers( page, pageSize)
                }
                12 -> {
                    apiInterface.getTopUsers( page, pageSize)
                }
                else -> {
                    apiInterface.getTopUsers( page, pageSize)
                }
            }
        return postLocal
    }

    suspend fun loadFromApi(mode: Int, page: Int, pageSize: Int): List<User> {

        /* top users are served from the local cache if it was fetched within the last 10 minutes */
        if(mode == 12){
            // Row offset of the page in the cache, e.g. page 3 with pageSize 20 starts at row 40.
            val offset = ((page-1) * pageSize )
            // Cached rows count only if stored within the last 10 minutes; older ones force a
            // network fetch.
            val fetchTime = OffsetDateTime.now().minusMinutes(10)

            val isExist = dao.findFetchedAfter(mode, offset, fetchTime)
            if (isExist != null) {
                val localUsers = dao.getUsers(mode, pageSize, offset)
                // If the freshness check passes but this read is empty, the code falls through to
                // the network.
                if (localUsers.isNotEmpty()) {
                    logcat(javaClass.simpleName, LogPriority.ERROR) { " showing local top users" }
                    return localUsers
                }
            }
        }

        // With no connection, the empty list makes load return an error instead of a page.
        if (!NetworkFileUtils.isNetworkConnected(ColoringApp.instance)) {
            logcat(tag, LogPriority.DEBUG) { "getPostsModeWise: mode was USER_POSTS but user id was not provided" }
            return arrayListOf()
        } else {
            try {
                val cw = fetchPostsByMode(mode, page, pageSize)

                val users = cw.users

                if (users?.isNotEmpty() == true) {
                    for (user in users) {
                        logcat(javaClass.simpleName, LogPriority.ERROR) { "onResponse: usersave $user" }
                        // Each fetched user is stamped with the fetch time and the mode before
                        // being saved, which the mode 12 freshness check reads back.
                        user.lastRefresh = OffsetDateTime.now()
                        user.status = mode
                    }

                    dao.insertUsers(users!!)
                    return users

                } else {
                    return arrayListOf()
                }
            } catch (e: Exception) {
                logcat(tag, LogPriority.DEBUG) { " Controls $mode error on  exception $e" }
                return arrayListOf()
            }
        }
    }
}
