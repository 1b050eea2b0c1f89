/*
 * Copies the files at filePath and shareFileName to timestamped files in the same folders as the
 * originals. It then builds a new Post that points at the copies. On the main thread it saves the
 * Post, starts recoloring of the shareFileName copy and dismisses the fragment.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import unnamed.NetworkFileUtils
import unnamed.ColoringNavigator
import unnamed.StringDecryptor

suspend fun OptionsFragment.saveLocalPost(scope: CoroutineScope) {
    // The log tag is the simple class name of the launching coroutine scope
    val tag = scope.javaClass.simpleName
    logcat(LogPriority.ERROR, tag) { StringDecryptor.decrypt(-6110658889965895681) + this.filePath + StringDecryptor.decrypt(-6110658924325634049) + this.shareFileName + " " }
    // Both copies use one millisecond timestamp, so for title rose at time 1234, each new name
    // contains rose_1234.
    var time = "" + System.currentTimeMillis()
    // If the source has no parent folder, parentFile is null and File resolves the new name on its
    // own.
    val file1 = File(
        File(this.filePath).parentFile,
        StringDecryptor.decrypt(-6110658872786026497) + this.localTitle + "_" + time + StringDecryptor.decrypt(-6110658859901124609)
    )
    val file2 = File(
        File(this.shareFileName).parentFile,
        StringDecryptor.decrypt(-6110658769706811393) + this.localTitle + "_" + time + StringDecryptor.decrypt(-6110658756821909505)
    )
    NetworkFileUtils.copyFile(File(this.filePath), file1)
    NetworkFileUtils.copyFile(File(this.shareFileName), file2)
    // Each save gets a random UUID as its id, and recoloring later receives that id.
    val post4 = Post(
        UUID.randomUUID().toString(),
        this.localTitle,
        StringDecryptor.decrypt(-6110658082512044033),
        StringDecryptor.decrypt(-6110658061037207553),
        file1.absolutePath,
        OffsetDateTime.now(),
        StringDecryptor.decrypt(-6110658022382501889),
        9
    )
    post4.thumb = file1.absolutePath
    post4.artworkPath = file2.absolutePath
    post4.artworkUrl = this.category
    // The user id is copied only when an existing post is set.
    if (this.post != null) {
        post4.user_id = this.post!!.user_id
    }
    // Saving, navigation and dismiss run on the main thread after both copy calls return.
    withContext(Dispatchers.Main) {
        viewModel.savePost(post4)
        ColoringNavigator.INSTANCE.startReColoring(
            requireActivity(),
            this@saveLocalPost.localTitle, category, post4.id, file2.absolutePath,
            StringDecryptor.decrypt(-6110668102670745601), this@saveLocalPost.secondaryId, imageUrl, extraData
        )
        dismiss()
    }
}
