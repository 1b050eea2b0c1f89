package unnamed

import android.content.Context
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream

/**
 * Where the app keeps its files: setup JSON in the files directory, each artwork in its own
 * folder, the thumbnail and the working copies of the page in folders below it.
 */
object StorageDirs {

    /** The app's files directory. */
    @JvmStatic
    fun getDirectory(): File = ColoringApp.appContext!!.filesDir

    @JvmStatic
    fun getFile(context: Context, name: String): File = File(context.filesDir, name)

    @JvmStatic
    fun fileExists(context: Context, name: String): Boolean = getFile(context, name).exists()

    /** The folder of one artwork, made if needed. */
    @JvmStatic
    fun getArtworkDir(context: Context, id: String): File =
        File(context.filesDir, "artworks/$id").apply { mkdirs() }

    /** True when the artwork's downloaded page is already here. */
    @JvmStatic
    fun isArtworkCached(context: Context, id: String): Boolean =
        File(getArtworkDir(context, id), "o_$id.svg").let { it.exists() && it.length() > 0 }

    /** The one working file of a folder with the given suffix, e.g. cache/artwork.svg. */
    @JvmStatic
    fun getFolderFile(context: Context, folder: String, suffix: String): File =
        File(context.filesDir, folder).apply { mkdirs() }.let { File(it, "artwork$suffix") }

    /** A new, empty file in the folder. */
    @JvmStatic
    fun newFolderFile(folder: String, suffix: String): File =
        File.createTempFile("artwork", suffix, File(getDirectory(), folder).apply { mkdirs() })

    @JvmStatic
    fun getThumbnailFile(context: Context): File =
        File(context.filesDir, "thumbnails").apply { mkdirs() }.let { File(it, "thumbnail.png") }

    /** Saves the body of a GET to path; false when the request fails. */
    @JvmStatic
    fun downloadFile(client: OkHttpClient, url: String, path: String): Boolean {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) return false
            File(path).parentFile?.mkdirs()
            FileOutputStream(path).use { out -> body.byteStream().copyTo(out) }
            return true
        }
    }
}
