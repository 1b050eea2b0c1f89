/*
 * Handles following and fetching users by combining the local DAOs with the web service. follow
 * and getUser look for the user locally first and fall back to the server. doFollow flips the
 * follow state locally before making the matching server call.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.repos

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import logcat.LogPriority
import logcat.logcat
import unnamed.CacheStrategy
import unnamed.ColoringApiService
import unnamed.CurrentUserDao
import unnamed.FollowState
import unnamed.Result2
import unnamed.UserDao

class UserRepository(
    private val webservice: ColoringApiService,
    private val userDao: UserDao,
    val currentUserDao: CurrentUserDao,
) {

    val TAG = UserRepository::class.java.simpleName


     /**
      * Toggles the follow state: it updates the stored user and the current user's following
      * count, then calls unfollowUser or followUser. Any exception, including one from the server
      * call, becomes Result2.Error.
      */
     suspend fun doFollow(user: User): Result2<FollowState> = try {
        if(user.isFollowing){
            user.isFollowing = false
            currentUserDao.decrementFollowings()

            /**unfollow local**/
            userDao.updateUser(user)

            /**unfollow through**/
            logcat(TAG, LogPriority.DEBUG) { "doFollow: ${user.id} " }
            Result2.Success(webservice.unfollowUser(user.id))
        }else{
            /***follow local***/
            user.isFollowing = true
            userDao.updateUser(user)
            currentUserDao.incrementFollowings()

            logcat(TAG, LogPriority.DEBUG) { "doFollow: ${user.id} " }

            /**follow through**/

            Result2.Success(webservice.followUser(user.id))
        }


    } catch (e: Exception) {
        Result2.Error(e)
    }


    suspend fun follow(userId: String): Result2<FollowState> = try {

        /**fetch user local**/
        val user: User = userDao.findUserById(userId)
            ?: run {
                logcat(LogPriority.DEBUG) { "follow getting user from server" }
                webservice.getUser(userId)
            }

        doFollow(user)
    } catch (e: Exception) {
        Result2.Error(e)
    }


    suspend fun getUser(userId: String): User{

        // The local lookup is governed by the default cache strategy; a null result sends the
        // request to the server.
        val user = userDao.findUser(userId, CacheStrategy.default())
        if(user != null){
            logcat(javaClass.simpleName, LogPriority.ERROR) { " user was local avail " }
            return user
        }
        else{
            // The server result is returned without being stored, and exceptions are not caught
            // here, so they propagate to the caller.
            return webservice.getUser(userId)
        }
    }

}
