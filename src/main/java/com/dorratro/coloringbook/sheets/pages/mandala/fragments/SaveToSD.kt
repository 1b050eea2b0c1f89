/*
 * Publishes the file at the fragment's filePath as a new MediaStore image entry. The entry's name
 * and MIME type come from filename, while the bytes are streamed from filePath into the inserted
 * Uri. A success toast follows on the main thread.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.content.ContentValues
import android.provider.MediaStore
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.io.FilenameUtils
import unnamed.NetworkFileUtils
import unnamed.StringDecryptor

/**
 * Copies the fragment's image file into MediaStore and shows a toast when done.
 */
internal suspend fun OptionsFragment.saveToSD(filename: String) {
    val values = ContentValues()
    values.put(StringDecryptor.decrypt(-6110666650971799553L), filename)
    // Only the extension decides the MIME type: for example, "page.png" gives "png", and a name
    // without a dot gives an empty extension.
    val mime = NetworkFileUtils.getMimeType(FilenameUtils.getExtension(File(filename).name))
    values.put(StringDecryptor.decrypt(-6110666608022126593L),  mime)
    values.put(StringDecryptor.decrypt(-6110666616612061185L), StringDecryptor.decrypt(-6110666573662388225L))
    values.put(StringDecryptor.decrypt(-6110665843517947905L), 1)

    val collection = MediaStore.Images.Media.getContentUri(StringDecryptor.decrypt(-6110665882172653569L))
    // insert returns null if the provider rejects the values, and the !! below then throws before
    // any bytes are copied.
    val uri = ColoringApp.appContext()!!.contentResolver.insert(collection, values)
    ColoringApp.appContext()!!.contentResolver.openOutputStream(uri!!).use { out ->
        BufferedInputStream(FileInputStream(File(filePath))).use { inp ->
            inp.copyTo(out!!, 8192)
            out.flush()
            out.close()
            inp.close()
        }
    }

    // Update the inserted entry
    values.clear(); values.put(StringDecryptor.decrypt(-6110665714668929025L), 0)
    // This runs only after both streams are closed. It resets the column that was set to 1 at
    // insert back to 0, so that flag clears only once the bytes are fully written.
    ColoringApp.appContext()!!.contentResolver.update(uri, values, null, null)

    // Notify the user on the main thread
    withContext(Dispatchers.Main) {
        showSaveSuccessToast()
    }
}
