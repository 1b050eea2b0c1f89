/*
 * Keeps the cached current-user row in step with the web service. loadUserIfSignedIn is the gated
 * entry: it calls loadUser only when a token is stored and the DAO reports no row refreshed after
 * the default cache cutoff. loadUser also needs a network connection, then either updates the
 * cached row's counters or creates the row from the response.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.repos

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import unnamed.CacheStrategy
import unnamed.ColoringApiService
import unnamed.CurrentUser
import unnamed.CurrentUserDao
import unnamed.NetworkFileUtils
import unnamed.Prefs

class CurrentUserRepository(
    private val webservice: ColoringApiService,
    val userDao: CurrentUserDao
) {
    suspend fun loadUser() {
        try {
            val userToken = Prefs.getString("token", "")
            // An empty stored token means no user is signed in, so nothing is fetched.
            if (userToken == "" || !NetworkFileUtils.isNetworkConnected(ColoringApp.appContext())) return
            val user = webservice.getCurrentUser().user
            if (user != null) {
                val cUser = userDao.get()
                // With an existing row only the counters and the refresh time are overwritten, and
                // the profile fields and stored flags keep their cached values.
                if (cUser != null) {
                    cUser.posts = user.posts
                    cUser.followers = user.followers
                    cUser.followings = user.followings
                    cUser.likes = user.likes
                    cUser.views = user.views
                    cUser.lastRefreshedAt = OffsetDateTime.now()
                    userDao.insert(cUser)
                } else {
                    user.lastRefresh = OffsetDateTime.now()
                    userDao.insert(
                        CurrentUser(
                            user.id,
                            user.photo,
                            user.name,
                            user.bio,
                            user.link,
                            user.location,
                            user.likes,
                            user.views,
                            user.posts,
                            user.followers,
                            user.followings,
                            userToken,
                            Prefs.getString("login_with", "") == "facebook",
                            Prefs.getString("login_with", "") == "google", 0,
                            user.createdAt, OffsetDateTime.now()
                        )
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure, from the network or the database, is logged and not rethrown.
            logcat { "exception in loadUser $e " }
        }
    }

    suspend fun loadUserIfSignedIn() {
        val user = Prefs.getString("token", "")
        if (userDao.getRefreshedAfter(CacheStrategy.default()) == null && user != "") loadUser()
    }
}
