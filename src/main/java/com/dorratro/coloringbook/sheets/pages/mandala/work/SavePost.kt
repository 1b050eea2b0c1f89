/*
 * A background work step that saves one post record locally from the values handed to it in its
 * input data. It stops with a failure at once when there is no network. Otherwise it reads five
 * strings by keys from StringDecryptor.decrypt and loads the stored current user. If any of the
 * four required values is missing, it fails and sends back the values in its output data. If all
 * are present, it builds a Post, fills in the artwork fields and the user id, and writes it
 * through the post DAO. Any exception turns into a failure that carries the exception text.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.work

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import unnamed.CurrentUser
import unnamed.NetworkFileUtils
import unnamed.StringDecryptor

class SavePost(context: Context, val workerParams: WorkerParameters) : BaseWork(context, workerParams) {

    private val tag = SavePost::class.java.simpleName
    /**
     * Set from the stored current user during performWork, and left null when none is stored.
     */
    var user: CurrentUser? = null

    override suspend fun performWork(): Result {
        // This failure carries no output data, so a caller gets no reason for it.
        if (!NetworkFileUtils.isNetworkConnected(ColoringApp.contextProvider.context)) {
            return Result.failure()
        }
        try {
            val galleryId = workerParams.inputData.getString(StringDecryptor.decrypt(-6110688576779845633L))
            val postId = workerParams.inputData.getString(StringDecryptor.decrypt(-6110688611139584001L))
            val uri = workerParams.inputData.getString(StringDecryptor.decrypt(-6110688563894943745L))
            val thumb = workerParams.inputData.getString(StringDecryptor.decrypt(-6110688443635859457L))
            val file = workerParams.inputData.getString(StringDecryptor.decrypt(-6110687863815274497L))

            // If db is null, the !! throws, and the catch below turns that into a failure.
            val persistedUser = db!!.currentUserDao.get()
            if (persistedUser != null) {
                user = persistedUser
            }

            // postId is not checked here, so a null postId still reaches the Post constructor.
            if (galleryId == null || file == null || uri == null || thumb == null) {
                logcat(javaClass.simpleName, LogPriority.ERROR) {
                    StringDecryptor.decrypt(-6110688117218344961L) + galleryId +
                        StringDecryptor.decrypt(-6110688005549195265L) + file +
                        StringDecryptor.decrypt(-6110687889585078273L) + uri +
                        StringDecryptor.decrypt(-6110687262519853057L) + thumb
                }
                // The same four values go into the output data under one key, so the caller can
                // see which one was null.
                val builder = Data.Builder()
                builder.putString(
                    StringDecryptor.decrypt(-6110687258224885761L),
                    StringDecryptor.decrypt(-6110687142260768769L) + galleryId +
                        StringDecryptor.decrypt(-6110687545987694593L) + file +
                        StringDecryptor.decrypt(-6110687481563185153L) + uri +
                        StringDecryptor.decrypt(-6110687404253773825L) + thumb
                )
                return Result.failure(builder.build())
            }

            val channel = StringDecryptor.decrypt(-6110687756441092097L)
            val instrument = StringDecryptor.decrypt(-6110687752146124801L)

            // Apart from the input values, every constructor argument is fixed or is the current
            // time.
            val post = Post(
                galleryId, postId, channel, instrument, thumb, OffsetDateTime.now(),
                StringDecryptor.decrypt(-6110687790800830465L), 9
            )
            // These are set again after the constructor, so the record holds the input thumb, file
            // path and uri.
            post.thumb = thumb
            post.artworkPath = file
            post.artworkUrl = uri

            // With no stored user, user_id keeps whatever value Post gives it by default.
            if (persistedUser != null) {
                post.user_id = persistedUser.id
            }

            // The right side still means the class property db, because the local name is not in
            // scope until this line ends.
            val db = db!!.postDao
            db.updatePost(post)

            return Result.success()
        } catch (e: Exception) {
            logcat(javaClass.simpleName, LogPriority.ERROR) { " $e " }
            val builder = Data.Builder()
            builder.putString(StringDecryptor.decrypt(-6110686579620052993L), "$e")
            return Result.failure(builder.build())
        }
    }
}
