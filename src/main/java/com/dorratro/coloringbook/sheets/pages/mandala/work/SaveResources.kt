/*
 * A background work step that brings the coloring resources up to date. It asks the api for the
 * setup and stores the four resource URLs in preferences. It then downloads each URL into a local
 * JSON file and checks the network again before each one. Last, it parses the saved filters.json
 * and downloads each filter's image into the thumbnail directory. The order matters, because
 * downloadThumbnails reads the file that the filters download writes. Errors inside a single
 * download are only printed, while errors in the setup call, the preferences, or reading and
 * parsing filters.json fail the whole work with a "reason" output.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.work

import android.content.Context
import androidx.work.Data
import androidx.work.WorkerParameters
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Filters
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import java.io.File
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import okhttp3.Request
import okio.buffer
import okio.sink
import unnamed.FileReader
import unnamed.NetworkFileUtils
import unnamed.PreferenceStore
import unnamed.StorageDirs

class SaveResources(context: Context, val workerParams: WorkerParameters) : BaseWork(context, workerParams) {

    private val tag = SaveResources::class.java.simpleName

    override suspend fun performWork(): Result {

        if (!NetworkFileUtils.isNetworkConnected(ColoringApp.contextProvider.context)) {
            return Result.failure()
        }

        try {

            // If api is null, or the call throws, the catch fails the work before anything is
            // stored.
            val setup = api!!.getSetup()
            // The URLs are stored before any download, so they are saved even if a later download
            // fails.
            PreferenceStore.get(ColoringApp.contextProvider.context).put("filters", setup.filters)
            PreferenceStore.get(ColoringApp.contextProvider.context).put("outlines", setup.outlines)
            PreferenceStore.get(ColoringApp.contextProvider.context).put("effects", setup.effects)
            PreferenceStore.get(ColoringApp.contextProvider.context).put("palettes", setup.palettes)

            // If the connection drops, the download is skipped quietly and the work can still
            // report success.
            if (NetworkFileUtils.isNetworkConnected(ColoringApp.contextProvider.context)) {
                // A null palettes URL throws here, so none of the later downloads or thumbnails
                // are attempted.
                downloadFile("palettes.json", setup.palettes!!)
            }

            // The body of skip is empty, so this call does nothing.
            skip()

            if (NetworkFileUtils.isNetworkConnected(ColoringApp.contextProvider.context)) {
                downloadFile("filters.json", setup.filters!!)
            }

            if (NetworkFileUtils.isNetworkConnected(ColoringApp.contextProvider.context)) {
                downloadFile("outlines.json", setup.outlines!!)
            }

            if (NetworkFileUtils.isNetworkConnected(ColoringApp.contextProvider.context)) {
                downloadFile("effects.json", setup.effects!!)
            }

            // This depends on filters.json from the step above; if that file was never written,
            // reading it throws and the work fails.
            if (NetworkFileUtils.isNetworkConnected(ColoringApp.contextProvider.context)) {
                downloadThumbnails()
            }

            return Result.success()
        } catch (e: Exception) {
            logcat(javaClass.simpleName, LogPriority.ERROR) { e.asLog() }
            val builder = Data.Builder()
            builder.putString("reason", "$e")
            return Result.failure(builder.build())
        }
    }

    fun skip() {
    }

    /**
     * Writes the response body over the local file only on a successful response, so a failed
     * request leaves any older copy as it was. Exceptions are printed and not thrown again, so the
     * caller goes on to the next resource.
     */
    fun downloadFile(fileName: String, url: String) {
        val file = StorageDirs.getFile(ColoringApp.contextProvider.context!!, fileName)
        try {
            val request = Request.Builder().url(url).build()
            FirebasePerfOkHttpClient.execute(httpClient!!.newCall(request)).use { response ->
            if (response.isSuccessful && response.body != null) {
                if (!file.exists()) {
                    file.createNewFile()
                }
                // By default, sink() opens the file from its start, so an older copy is replaced
                // and not appended to.
                file.sink().buffer().use { sink ->
                sink.writeAll(response.body!!.source())
                }
            }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the text of filters.json, where the !! throws if FileReader gives null, and lets Gson
     * turn it into Filters. It then fetches each filter's file URL.
     */
    fun downloadThumbnails() {
        val filters: String = FileReader.readText(StorageDirs.getFile(ColoringApp.contextProvider.context!!, "filters.json").path)!!
        val model: Filters = Gson().fromJson(filters, Filters::class.java)

        for (filter in model.filters) {
            val file = filter.file

            // Takes the text between the last "/" and the last ".", for example
            // "https://host/a/rose.png" gives "rose". This runs outside the try, so a bad name stops
            // the loop and fails the work.
            val name = file.substring(file.lastIndexOf("/") + 1, file.lastIndexOf("."))
            // Every image is saved with a .jpg name whatever its source extension, so two URLs
            // with the same base name write to the same file.
            val path = StorageDirs.getThumbnailDir(ColoringApp.contextProvider.context!!).absolutePath.toString() + "/$name.jpg"
            val fileSaved = File(path)
            try {
                val request = Request.Builder().url(file).build()
                FirebasePerfOkHttpClient.execute(httpClient!!.newCall(request)).use { response ->
                if (response.isSuccessful && response.body != null) {
                    if (!fileSaved.exists()) {
                        fileSaved.createNewFile()
                    }
                    fileSaved.sink().buffer().use { sink ->
                    sink.writeAll(response.body!!.source())
                    }
                }
                }
            } catch (e: Exception) {
                // A failure in one thumbnail request is only printed, and the loop moves on to the
                // next filter.
                e.printStackTrace()
            }
        }
    }
}
