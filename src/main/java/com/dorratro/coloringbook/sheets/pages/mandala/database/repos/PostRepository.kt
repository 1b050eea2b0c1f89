/*
 * Moves post, comment and notification data between a remote API service and local DAOs. getPost
 * first looks in the local post table for a copy refreshed after the cache cutoff and calls the
 * network only when none is found. likePost and unpublish change the local table before calling
 * the server. Most network failures come back to callers as Result2.Error, but likePost and
 * viewPost only log them.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.repos

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import logcat.LogPriority
import logcat.logcat
import unnamed.CacheStrategy
import unnamed.ColoringApiService
import unnamed.CommentsResponse
import unnamed.CurrentUserDao
import unnamed.PostDao
import unnamed.PostDao2
import unnamed.PostResponse
import unnamed.Result2
import unnamed.SliderDao2
import unnamed.UserDao

class PostRepository(
    val webservice: ColoringApiService,
    val postDao: PostDao,
    var userDao: UserDao,
    val commentDao: PostDao2,
    var currentUserDao: CurrentUserDao,
    var notificationDao: SliderDao2
) {

    var tag: String = PostRepository::class.java.getSimpleName();
    suspend fun deletePostLocally(uid: String){
        postDao.deleteByUid(uid)
    }

    suspend fun clearNotifications(){

        notificationDao.clear()
    }
    suspend fun deleteComment(commentId: String): Result2<Any> {
        return  try {
            val response = webservice.deleteComment(commentId);
            Result2.Success(response)
        }catch (e: Exception){
            Result2.Error(e)
        }
    }

    suspend fun getComments(postId: String): Result2<CommentsResponse> {
        return  try {
            val response = webservice.getPostComments(postId);
            Result2.Success(response)
        }catch (e: Exception){
            Result2.Error(e)
        }
    }
    suspend fun getPost(uid: String): Result2<PostResponse>{
        try {
            // Serve the post from the local cache when a fresh enough copy exists
            val post = postDao.findByUidRefreshedAfter(uid, CacheStrategy.cutoffDate())

            if (post != null){

                logcat(javaClass.simpleName, LogPriority.ERROR) { " post was local avail " }
                // On a cache hit the network is skipped, and the cached entity is wrapped in a new
                // PostResponse so callers get the same type either way.
                val postResponse = PostResponse()
                postResponse.post = post
                return Result2.Success(postResponse);
            }

            // With no fresh local copy the server is asked, and its response is not written back
            // to postDao here.
            val response = webservice.getPost(uid);
            return Result2.Success(response);
        }catch (e: Exception){
            return Result2.Error(e)
        }
    }


    suspend fun likePost(post: Post) {
        // The local row is updated before the request, so the like shows even if the request
        // fails. The failure is only logged, and the local change stays.
        postDao.updatePost(post)
        try {
            webservice.likePost(post.id)
        }catch (e: Exception){
            logcat(LogPriority.DEBUG) { e.stackTrace[0].methodName + " -> Exception " + e }
        }

    }

    suspend fun savePost(post: Post) {
        postDao.updatePost(post)
    }

    suspend fun unpublish(uid: String): Result2<PostResponse> {
        try {
            // If the local delete throws, the server is never asked to delete. If the server call
            // fails, the local row is already gone.
            postDao.deleteByUid(uid)
        }catch (e: Exception){
            return Result2.Error(e);
        }
        try {
            val response = webservice.deletePost(uid);
            return Result2.Success(response);
        }catch (e: Exception){
            return Result2.Error(e);
        }
    }

    suspend fun updatePost(id: String,
                           categoryId: String,
                           thumb: String,
                           artworkPath: String,
                           artworkUrl: String) {
        postDao.updateLocalPost(id,categoryId,thumb,artworkPath,artworkUrl)
    }


    suspend fun viewPost(id: String) {
        try {
            // Recording a view is best effort: errors are logged at debug level and swallowed, so
            // callers get no signal.
            webservice.viewPost(id)
        }catch (e: Exception){

            logcat(LogPriority.DEBUG) { e.stackTrace[0].methodName + " -> Exception " + e }
        }
    }
}
