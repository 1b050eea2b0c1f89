/*
 * Saves a coloring page's current artwork and a thumbnail image, then records them as a post
 * through the view model. invoke first posts a preparing message on the view model's
 * artworkStatus. It then picks target files by actionId: new timestamped files for 0 and 2, or the
 * edited file plus a thumbnail named after it for 1. updateArtwork writes the cached SVG into the
 * target file, and saveThumbnail renders a 1024 by 1024 PNG. One ArtworkStatus object is changed
 * throughout and pushed to workRequestLiveData after savePost, and to artworkStatus unless
 * observing.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model

import android.content.Context
import android.graphics.Bitmap
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import logcat.LogPriority
import logcat.logcat
import unnamed.ArtworkResult
import unnamed.ArtworkStatus
import unnamed.BitmapUtils
import unnamed.SignalChannel
import unnamed.StorageDirs

/**
 * Holds the inputs of one save; every value is fixed at construction and read by invoke.
 */
internal class UpdateArtworkTask(
    private val contentId: String?,
    private val viewModel: ColoringViewModel,
    private val actionId: Int,
    private val isObserving: Boolean,
    private val postId: String,
    private val categoryId: String,
    private val url: String?,
    private val workRequestLiveData: SignalChannel<ArtworkStatus>,
    private val editedArtworkPath: String?,
) {
    suspend operator fun invoke() {
        // A null contentId ends the task before any status message is posted.
        val id = contentId ?: return

        val application = viewModel.mApplication!!
        try {
            // The existing status object is reused when there is one, so later changes to
            // statusData also change the object artworkStatus already holds.
            val statusData = viewModel.artworkStatus.value ?: ArtworkStatus()
            statusData.message = application.resources.getString(R.string.ui_title_prepare)
            viewModel.artworkStatus.value = statusData

            val artworkPath: File
            var thumbnailPath: File
            var artworkUpdated = false

            when (actionId) {
                // Actions 0 and 2 use a design file named after the current time, action 1 the file at editedArtworkPath
                0, 2 -> {
                    // One timestamp is shared so the pair matches, for example m_abc_5000.svg and
                    // t_abc_5000.png for id abc.
                    val systemTimeMillis = System.currentTimeMillis().toString()
                    artworkPath = designFile(
                        application.baseContext,
                        id,
                        "m_${id}_$systemTimeMillis.svg"
                    )
                    if (artworkPath.exists()) artworkUpdated = updateArtwork(artworkPath)
                    thumbnailPath = designFile(
                        application.baseContext,
                        id,
                        "t_${id}_$systemTimeMillis.png"
                    )
                    if (thumbnailPath.exists() && viewModel.artwork != null) saveThumbnail(thumbnailPath)
                }
                1 -> {
                    // A null editedArtworkPath ends the task after the preparing message was
                    // posted, with no result set.
                    artworkPath = File(editedArtworkPath ?: return)
                    if (artworkPath.exists()) artworkUpdated = updateArtwork(artworkPath)
                    // artName is the text between the first "_" and the first "." of the file
                    // name, so "/files/m_abc_123.svg" gives "abc_123" and the thumbnail becomes
                    // "t_<id>_abc_123.png".
                    val fileName = artworkPath.name
                    val artName = fileName.substring(
                        fileName.indexOf("_") + 1,
                        fileName.indexOf(".")
                    )
                    thumbnailPath = designFile(
                        application.baseContext,
                        id,
                        "t_${id}_$artName.png"
                    )
                    if (thumbnailPath.exists()) saveThumbnail(thumbnailPath)
                }
                else -> return
            }

            // An observed edit is saved with its original path
            val observingEdit = isObserving && actionId == 1
            try {
                // A null url throws inside this try, so it is logged by the catch below rather
                // than thrown to the caller.
                viewModel.savePost(
                    postId,
                    id,
                    categoryId,
                    thumbnailPath.absolutePath,
                    if (observingEdit) editedArtworkPath!! else artworkPath.absolutePath,
                    url!!,
                )
                // State 11 is set and sent to workRequestLiveData only when savePost returned
                // without throwing.
                statusData.state = 11
                workRequestLiveData.value = statusData
            } catch (e: Exception) {
                logError(
                    if (observingEdit) "updateArtwork: Document update to database failed"
                    else "updateArtwork: Document updation failed to database",
                    e
                )
            }
            // Observed saves stop here, so their result reaches listeners only through
            // workRequestLiveData.
            if (isObserving) return

            statusData.result = ArtworkResult(
                artworkUpdated,
                artworkPath.absolutePath,
                thumbnailPath.absolutePath,
            )
            viewModel.artworkStatus.value = statusData
        } catch (e: IOException) {
            logError("updateArtwork : Exception : ", e)
        }
    }

    private suspend fun updateArtwork(file: File): Boolean {
        val application = viewModel.mApplication!!
        // The source is the cached SVG from the storage folder; the result is whatever
        // artworkFile.update returns for copying it into the target.
        val filePath = StorageDirs.getFolderFile(application.baseContext, "cache", ".svg")
        val fileInputStream = FileInputStream(filePath)
        return viewModel.artwork!!.artworkFile.update(fileInputStream, file)
    }

    /** A file of this page's own folder, created empty when new. */
    private fun designFile(context: Context, id: String, name: String): File =
        File(StorageDirs.getArtworkDir(context, id), name).apply { createNewFile() }

    private fun saveThumbnail(thumbnailPath: File) {
        val artwork = viewModel.artwork!!
        // If rendering gives no bitmap, nothing is written and the thumbnail file stays as
        // designFile left it.
        val bitmap = BitmapUtils.toBitmap(artwork.render(1024, 1024)) ?: return

        try {
            val fileOutputStream = FileOutputStream(thumbnailPath)
            val bufferedOutputStream = BufferedOutputStream(fileOutputStream)
            // use closes the buffered stream, which also closes the file stream beneath it.
            bufferedOutputStream.use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bufferedOutputStream)
                bufferedOutputStream.flush()
            }
        } finally {
            // Recycling is safe once compress is done with the pixels.
            bitmap.recycle()
        }
    }

    private fun logError(message: String, e: Exception) {
        logcat(tag = ColoringViewModel.TAG, priority = LogPriority.ERROR) {
            // The exception is appended through its string form after the message text.
            message + e
        }
    }
}
