/*
 * Uploads a finished picture as a post from a background worker. performWork checks connectivity
 * and the injected db and gson, then reads the content id, post id, title and image path from the
 * worker's input data. It re-encodes the image as WebP in the cache directory and sends it, with
 * the content id and title, as a multipart POST. A parsed reply updates the post through postDao
 * and sets the post's status to 10. Every path reports through one UploadNotifier tied to
 * startTime, and every failure returns Result.failure carrying a "reason" string.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.work

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.work.Data
import androidx.work.WorkerParameters

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.google.firebase.analytics.FirebaseAnalytics

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

import logcat.LogPriority
import logcat.logcat

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

import unnamed.NetworkFileUtils
import unnamed.PostResponse
import unnamed.UploadNotifier
import unnamed.AnalyticsParams
import unnamed.StackTraceKt
import unnamed.StringDecryptor

/**
 * api, db, gson and httpClient are not declared in this class. Each path through performWork
 * either checks or asserts them before use.
 */
class MakePostWork  (
    context: Context,
    val workerParams: WorkerParameters
) : BaseWork(context, workerParams) {
    val TAG: String = MakePostWork::class.java.simpleName
    /**
     * Taken once, when the worker is built. It ties together every notification from this run and
     * forms the prefix of the cache file name, which lets the catch block find this run's
     * leftovers.
     */
    val startTime = System.currentTimeMillis()


    /**
     * The checks run in a fixed order: network, then injected objects, then user, then input keys,
     * then upload, then parsing. The first one that fails returns a failure, so later steps can
     * assume the earlier ones passed.
     */
    override suspend fun performWork(): Result {
        val notifier = UploadNotifier()

        // Checked before any database or file work, so an offline run touches nothing and leaves
        // no cache file behind.
        if (!NetworkFileUtils.isNetworkConnected(ColoringApp.context)) {
            val builder = Data.Builder()
            builder.putString("reason", "No internet connection")
            notifier.show(
                ColoringApp.context!!,
                startTime,
                "Posting failed",
                ColoringApp.context!!.resources.getString(R.string.stat_failed),
                false,
                true
            )
            return Result.failure(builder.build())
        }
        // db and gson are dereferenced with !! further down. This guard is the only place where
        // their absence is turned into a reported failure rather than an exception.
        if (api != null && db != null && gson != null) {
            try {
                // Any of these four values may be null. Only contentId, title and imagePath are
                // tested together below.
                val contentId = workerParams.inputData.getString(StringDecryptor.decrypt(-6110579763783401473L))
                val postId = workerParams.inputData.getString(StringDecryptor.decrypt(-6110579699358892033L))
                val title = workerParams.inputData.getString(StringDecryptor.decrypt(-6110579772373336065L))
                val imagePath = workerParams.inputData.getString(StringDecryptor.decrypt(-6110579596279676929L))

                // Only the presence of a current user row is checked here. The user is logged but
                // not sent with the request.
                val user = db!!.currentUserDao.get()
                if (user == null) {
                    logcat(TAG, LogPriority.DEBUG) { " user was null" }
                    val builder = Data.Builder()
                    builder.putString("reason", "user was null")
                    notifier.show(
                        ColoringApp.context!!,
                        startTime,
                        "Posting failed",
                        ColoringApp.context!!.resources.getString(R.string.stat_failed),
                        false,
                        true
                    )
                    return Result.failure(builder.build())
                }
                logcat(javaClass.simpleName, LogPriority.ERROR) { " user $user image $imagePath" }


                // All three values are needed to build the form. If any is missing, the else
                // branch reports "All params not passed to job".
                if (imagePath != null && title != null && contentId != null) {
                    notifier.show(
                        ColoringApp.context!!,
                        startTime,
                        title,
                        ColoringApp.context!!.resources.getString(R.string.stat_uploading),
                        true,
                        false
                    )

                    // If the path does not exist, apkFile keeps pointing at it and readBytes below
                    // throws, which sends control to the catch block.
                    var apkFile = File(imagePath)
                    val ins = context.assets
                    if (apkFile?.exists() == true) {
                        // Re-encode the picture as WebP in the cache directory before uploading
                        val options = BitmapFactory.Options()
                        // ARGB_8888 decodes with an alpha channel, so transparency survives into
                        // the WebP output.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888
                        val bitmap = FileInputStream(apkFile).use { BitmapFactory.decodeStream(it, null, options) }
                        val directory = ColoringApp.context!!.cacheDir

                        // The name is "upload_", then startTime, then contentId. For example,
                        // startTime 1000 and contentId "42" give "upload_1000_42.webp", which
                        // matches the prefix "upload_1000_" used for cleanup in the catch block.
                        apkFile = File(directory, "upload_${startTime}_$contentId.webp")
                        // A stale file with the same name is removed so that createNewFile returns
                        // true and the compress step runs.
                        if (apkFile.exists()) {
                            apkFile.delete()
                        }
                        if (apkFile.createNewFile()) {
                            val fos = FileOutputStream(apkFile)
                            val out = BufferedOutputStream(fos)
                            // Quality 100 is passed to the WebP encoder. The bitmap is recycled
                            // right after compressing because only the encoded file is needed from
                            // here on.
                            bitmap?.compress(Bitmap.CompressFormat.WEBP, 100, out)
                            bitmap?.recycle()
                            out.flush()
                            out.close()
                        }

                    }
                    // The whole file is read into memory as the "photo" part, using the cache file
                    // name as the upload filename. By this point apkFile always names the cache
                    // copy, because a missing source file has already made readBytes throw.
                    val part = MultipartBody.Part.createFormData(
                        "photo",
                        apkFile.name,
                        RequestBody.create("image/webp".toMediaTypeOrNull(), apkFile.readBytes())
                    )
                    // A form-encoded multipart body with three parts: the image, content_id and
                    // title.
                    val requestBody: RequestBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addPart(part)
                        .addFormDataPart("content_id", contentId)
                        .addFormDataPart("title", title)
                        .build()


                    val request = Request.Builder()
                        .url("https://coloring-api.example/color/api/v2/post")
                        .post(requestBody).build()

                    // execute blocks until the server replies. Network exceptions propagate to the
                    // catch block, which deletes this run's upload files.
                    val response = httpClient!!.newCall(request).execute()
                    // On a non-2xx status the response is closed and the temporary WebP is removed
                    // before reporting failure.
                    if (!response.isSuccessful) {
                        val builder = Data.Builder()
                        builder.putString("reason", "not success full ")
                        response.close()

                        if (apkFile.exists()) {
                            apkFile.delete()
                        }

                        notifier.show(
                            ColoringApp.context!!,
                            startTime,
                            title,
                            ColoringApp.context!!.resources.getString(R.string.stat_failed),
                            false,
                            true
                        )
                        return Result.failure(builder.build())
                    }

                    // The cache copy is no longer needed once the server has accepted the upload,
                    // so it is deleted before the body is parsed.
                    if (apkFile?.exists() == true) {
                        apkFile.delete()
                    }

                    // The body can be consumed only once, so it is read into a string here and
                    // reused for both logging and parsing.
                    val result = response.body!!.string()
                    logcat(TAG, LogPriority.DEBUG) { "Success Response${result}" }

                    // gson returns null for an empty body, which the next check turns into a
                    // failure.
                    val single: PostResponse? =
                        gson!!.fromJson(result, PostResponse::class.java)
                    if (single == null) {
                        logcat(TAG, LogPriority.DEBUG) { "single was null" }
                        val builder = Data.Builder()
                        builder.putString("reason", "single was null")
                        notifier.show(
                            ColoringApp.context!!,
                            startTime,
                            title,
                            ColoringApp.context!!.resources.getString(R.string.stat_failed),
                            false,
                            true
                        )
                        return Result.failure(builder.build())
                    }

                    // A reply without a post is treated as a failure, even though the upload
                    // itself succeeded.
                    if (single.post == null) {
                        logcat(TAG, LogPriority.DEBUG) { "single post was null" }

                        val builder = Data.Builder()
                        builder.putString("reason", "single.post null")
                        notifier.show(
                            ColoringApp.context!!,
                            startTime,
                            title,
                            ColoringApp.context!!.resources.getString(R.string.stat_failed),
                            false,
                            true
                        )
                        return Result.failure(builder.build())

                    }

                    logcat(TAG, LogPriority.DEBUG) { "post ${single.post}" }


                    // The post returned by the server is saved first. Then the local row named by
                    // postId is given status 10.
                    db!!.postDao.updatePost(single.post!!)
                    db!!.postDao.updateStatus(postId!!, 10)

                    // Only the completion notice passes the new post's id, as an extra argument.
                    notifier.show(
                        ColoringApp.context!!,
                        startTime,
                        title,
                        ColoringApp.context!!.resources.getString(R.string.stat_completed),
                        false,
                        false,
                        single.post!!.id
                    )

                    // The analytics event is sent only if the device is still connected. It
                    // records a screen_view with the screen name "Published" and the
                    // AnalyticsParams class name as the screen class.
                    if (NetworkFileUtils.isNetworkConnected(ColoringApp.context!!)) {
                        val fa = FirebaseAnalytics.getInstance(applicationContext)
                        val bundle = AnalyticsParams()
                        bundle.put(FirebaseAnalytics.Param.SCREEN_NAME, "Published")
                        bundle.put(FirebaseAnalytics.Param.SCREEN_CLASS,
                            bundle.javaClass.simpleName)
                        fa.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle.build())
                    }


                    return Result.success()
                } else {
                    logcat(TAG, LogPriority.DEBUG) { "All params not passed to job" }
                    val builder = Data.Builder()
                    builder.putString("reason", "All params not passed to job")
                    notifier.show(
                        ColoringApp.context!!,
                        startTime,
                        "Posting failed",
                        ColoringApp.context!!.resources.getString(R.string.stat_failed),
                        false,
                        true
                    )
                    return Result.failure(builder.build())
                }
            } catch (e: Exception) {
                // Any exception in the upload path lands here. The stack trace is logged, and
                // every cache file starting with this run's prefix is deleted, so a file left
                // behind by a failed read or send does not accumulate.
                logcat(javaClass.simpleName, LogPriority.ERROR) { "error ${StackTraceKt.getStackTraceString(e)} " }
                ColoringApp.context?.cacheDir?.listFiles { f -> f.name.startsWith("upload_${startTime}_") }?.forEach { it.delete() }
                val builder = Data.Builder()
                // The exception's toString becomes the failure reason in the output data.
                builder.putString("reason", e.toString())
                notifier.show(
                    ColoringApp.context!!,
                    startTime,
                    "Posting failed",
                    ColoringApp.context!!.resources.getString(R.string.stat_failed),
                    false,
                    true
                )
                return Result.failure(builder.build())
            }
        } else {
            // Reached when api, db or gson is null. Nothing has been read or written at this
            // point.
            logcat(TAG, LogPriority.DEBUG) { " injection was null" }
            val builder = Data.Builder()
            builder.putString("reason", "injection were null")
            notifier.show(
                ColoringApp.context!!,
                startTime,
                "Posting failed",
                ColoringApp.context!!.resources.getString(R.string.stat_failed),
                false,
                true
            )
            return Result.failure(builder.build())
        }

    }

}
