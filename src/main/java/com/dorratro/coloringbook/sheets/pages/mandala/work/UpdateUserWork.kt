/*
 * Runs as a background job that sends the signed-in user's edited profile fields, and optionally a
 * new photo, to the server, then saves the returned user locally. performWork first checks for a
 * network connection and a stored current user, and shows a failure notification and returns
 * failure if either is missing. After a progress notification it builds a photo part when
 * isImageUpdated is set, and uses the multipart endpoint only if that part was built. Any
 * exception on this path is logged and returned as failure with the exception text under "reason".
 */
package com.dorratro.coloringbook.sheets.pages.mandala.work

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import androidx.work.Data
import androidx.work.ListenableWorker.Result.failure
import androidx.work.WorkerParameters
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import java.io.File
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.apache.commons.io.FilenameUtils
import org.threeten.bp.OffsetDateTime
import unnamed.NetworkFileUtils
import unnamed.Prefs
import unnamed.UploadNotifier
import unnamed.UriFileUtils

class UpdateUserWork(context: Context,workerParams : WorkerParameters) : BaseWork(context,workerParams) {

    val workerParameters = workerParams
    val tag = UpdateUserWork::class.java.simpleName
    /**
     * Taken once, when the worker is created, and passed to every notifier.show call in this run.
     */
    val startTime = System.currentTimeMillis()

    override suspend fun performWork(): Result {
        val notifier = UploadNotifier()
        if (!NetworkFileUtils.isNetworkConnected(ColoringApp.context!!)) {
            val reason = "No internet connection"
            notifier.show(ColoringApp.context!!, startTime, "Posting failed", ColoringApp.context!!.resources.getString(R.string.stat_failed), false, true)
            return failure(Data.Builder().putString("reason", reason).build())
        }
        val title = ColoringApp.context!!.resources.getString(R.string.app_name)
        if (api != null && db != null && gson != null) {
            try {
                val bio = workerParameters.inputData.getString("bio")
                val location = workerParameters.inputData.getString("location")
                val link = workerParameters.inputData.getString("link")
                val userName = workerParameters.inputData.getString("name")
                val isImageUpdated = workerParameters.inputData.getBoolean("isImageUpdated",false)
                val updatePath = workerParameters.inputData.getString("path")
                val uri = workerParameters.inputData.getString("uri")
                val currentUser = db!!.currentUserDao.get()

                // Without a stored current user there is nothing to update, so the job fails
                // before the progress notification appears.
                if (currentUser==null) {
                    val reason = "All params not passed to job"
                    logcat(tag, LogPriority.DEBUG){reason}
                    notifier.show(ColoringApp.context!!, startTime, "Posting failed", ColoringApp.context!!.resources.getString(R.string.stat_failed), false, true)
                    return failure(Data.Builder().putString("reason", reason).build())
                }
                notifier.show(ColoringApp.context!!, startTime, title,ColoringApp.context!!.resources.getString(R.string.updating_profile), true, false)

                // The photo is read from the content URI if one was passed, else from the file path
                val body: MultipartBody.Part? = if (isImageUpdated){
                    // The content URI wins over the path. The MIME type comes from the extension
                    // of the URI's display name, for example "avatar.jpg" gives "jpg" and then
                    // "image/jpeg". If no type is found, body becomes null and the job falls back
                    // to the plain field update, so the photo is not sent.
                    if (uri!=null){
                        val u = Uri.parse(uri)
                        val name = UriFileUtils.getDisplayNameSize(ColoringApp.context!!, u)
                        val extension = FilenameUtils.getExtension(name)
                        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                        if (mime!=null){
                            val mimeType = mime.toMediaTypeOrNull()
                            val inputStream = ColoringApp.context!!.contentResolver.openInputStream(u)!!
                            // The whole image is read into memory, and use closes the stream even
                            // if the read throws.
                            val bytes = inputStream.use { it.readBytes() }
                            val requestFile = RequestBody.create(mimeType, bytes)
                            MultipartBody.Part.createFormData("photo", name, requestFile)
                        }else null
                    }else if (updatePath!=null){
                        // For a file path, the extension is taken from the file name. An unknown
                        // extension gives a null media type here rather than skipping the photo.
                        val requestFile = RequestBody.create(MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(File(updatePath).name)).toMediaTypeOrNull(), File(updatePath).readBytes())
                        MultipartBody.Part.createFormData("photo", File(updatePath).name, requestFile)
                    }else null


                } else{
                    null
                }

                // All four text fields must be in the input data. A missing key throws a
                // NullPointerException, which the catch below turns into a failure result.
                val nameRequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(),userName!!)
                val bioRequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(),bio!!)
                val locationRequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(),location!!)
                val linkRequestBody = RequestBody.create("text/plain".toMediaTypeOrNull(),link!!)
                val token = Prefs.getString("token", "")

                // isImageUpdated alone is not enough: a photo part that could not be built also
                // routes to updateUser.
                val response = if (isImageUpdated && body!=null){
                    api!!.updateUserProfile(
                        nameRequestBody,
                        bioRequestBody,
                        locationRequestBody,
                        linkRequestBody,
                        body
                    )
                }
                else{
                    api!!.updateUser(userName!!,bio!!,location!!,link!!)
                }

                // The success notification is shown before response.user is checked. A null user
                // then throws into the catch, which replaces it with the failure notification.
                notifier.show(ColoringApp.context!!, startTime, title, ColoringApp.context!!.resources.getString(R.string.updated_profile), false, false)
                val updatedUser = response.user!!
                logcat(tag, LogPriority.DEBUG) { " currentuser $updatedUser" }
                updatedUser.lastRefreshedAt = OffsetDateTime.now()
                // If the stored token is shorter than seven characters, substring throws, so the
                // update reaches the server but is not saved locally.
                updatedUser.tokenPrefix = token!!.substring(0, 7)
                db!!.currentUserDao.insert(updatedUser)
                // The same result is also written to the general user table, converted with
                // User.fromCurrentUser, so both tables hold the new profile.
                db!!.userDao.insertUsers(listOf(User.fromCurrentUser(updatedUser)))
                return Result.success()
            } catch (e: Exception) {
                logcat(javaClass.simpleName, LogPriority.ERROR) { "error ${e.asLog()} " }
                val reason = e.toString()
                notifier.show(ColoringApp.context!!, startTime, "Posting failed", ColoringApp.context!!.resources.getString(R.string.stat_failed), false, true)
                return failure(Data.Builder().putString("reason", reason).build())
            }
        }
        // Reached only when api, db or gson is null, and it returns failure with no reason and no
        // notification.
        return failure()
    }
}
