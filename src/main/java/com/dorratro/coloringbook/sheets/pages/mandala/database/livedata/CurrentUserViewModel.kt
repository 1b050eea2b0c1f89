/*
 * Exposes the signed-in user as a flow, a paged list of posts, and actions for liking posts,
 * marking notifications read and registering the push token. The actions launch in viewModelScope
 * on Dispatchers.IO and return at once, so callers get no result and the work is cancelled when
 * the ViewModel is cleared. The userId field feeds the paging source and should be set before
 * paging starts.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostDataSource
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostRepository
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import logcat.logcat
import unnamed.CacheStrategy
import unnamed.ColoringApiService
import unnamed.CurrentUser
import unnamed.PostDao
import unnamed.Prefs

class CurrentUserViewModel(
    private val userRepo: CurrentUserRepository,
    private val postRepo: PostRepository,
    private val webservice: ColoringApiService,
    private val postDao: PostDao
) : ViewModel() {

    /**
     * The paging factory reads this each time it builds a PostDataSource, not when favPagedList is
     * called, so a later change only reaches sources created on refresh.
     */
    var userId: String? = null

    /**
     * Returns the DAO flow at once without waiting for the background reload, so collectors first
     * see whatever user is stored locally, possibly null.
     */
    fun currentUser(): Flow<CurrentUser?> {
        // reload user in background
        viewModelScope.launch(Dispatchers.IO) {
            userRepo.loadUserIfSignedIn()
        }
        return userRepo.userDao.observeUser()
    }

    /**
     * Each call builds a new Pager. cachedIn keeps loaded pages in viewModelScope, so collecting
     * the same returned flow again, for example after rotation, does not reload from the network.
     */
    fun favPagedList(): Flow<PagingData<Post>> = Pager(
        config = CacheStrategy.pagingConfig(),
        pagingSourceFactory = {
            PostDataSource(
                apiInterface = webservice,
                postDao = postDao,
                mode = 8,
                userId = userId
            )
        }
    ).flow.cachedIn(viewModelScope)

    fun likePost(post: Post?) {
        viewModelScope.launch(Dispatchers.IO) {
            postRepo.likePost(post!!)
        }
    }

    fun readNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            webservice.markNotificationsRead()
        }
    }

    fun syncToken() {
        viewModelScope.launch(Dispatchers.IO) {
            val token = Prefs.getString("gcm_token", "")
            // The device id is generated only when none is stored, then saved, so every later call
            // reuses the same value.
            var id = Prefs.getString("device_unique_id", "")
            if (id!!.isEmpty()) {
                id = AndroidUtil.generateDeviceId()
                Prefs.putString("device_unique_id", id)
            }
            val gmtTime = java.util.Calendar.getInstance(
                TimeZone.getTimeZone("GMT"), Locale.getDefault()
            ).time
            // A Date carries no zone, so formatting it with this default-zone formatter gives the
            // device's own offset, for example +0200 on a device two hours ahead of GMT.
            val df = SimpleDateFormat("ZZZZZ", Locale.getDefault())
            val localTime: String = df.format(gmtTime)
            try {
                var response: Any?
                val user = userRepo.userDao.get()
                // A stored user selects registerInstall, which also sends the user id. With no
                // local user, registerInstallBasic is used instead.
                if (user != null) {
                    response = webservice.registerInstall(
                        token,
                        user.id,
                        id,
                        "1.34",
                        38,
                        "com.dorratro.coloringbook.sheets.pages.mandala",
                        ColoringApp.countryCode,
                        ColoringApp.language,
                        localTime
                    )
                    logcat(CurrentUserViewModel::class.java.simpleName) { "sendPushToken response $response" }
                } else {
                    logcat(CurrentUserViewModel::class.java.simpleName) { "sendPushToken second $token  id $id country code ${ColoringApp.countryCode} lang ${ColoringApp.language}" }
                    response = webservice.registerInstallBasic(
                        token,
                        id,
                        "1.34",
                        38,
                        "com.dorratro.coloringbook.sheets.pages.mandala",
                        ColoringApp.countryCode,
                        ColoringApp.language,
                        localTime
                    )
                }
            } catch (ignored: Exception) {
                // registration failures are silently ignored
            }
        }
    }

}
