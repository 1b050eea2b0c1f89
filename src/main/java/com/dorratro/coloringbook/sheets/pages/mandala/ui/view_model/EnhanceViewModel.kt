/*
 * Loads one artwork from a file path, renders it to a 1024x1024 bitmap, optionally overlays an
 * effect image and applies a filter image, and writes the result as WEBP over an existing
 * thumbnail file. Every step runs in a coroutine on Dispatchers.IO, and the result is reported by
 * mutating the status object in state and posting it again. loadArtwork fills the private artwork
 * field that exportRaster reads, so an export started before a load has finished writes no image
 * but still posts the thumbnail path. downloadSetupFiles separately fetches three setup JSON files
 * into storage, skipping any that already exist.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.Artwork
import unnamed.ArtworkLoader
import unnamed.ArtworkStatus
import unnamed.BitmapUtils
import unnamed.FileReader
import unnamed.FilterUtils
import unnamed.SignalChannel
import unnamed.StorageDirs

/**
 * Holds one loaded Artwork and publishes ArtworkStatus through state. mOkHttpClient and
 * mApplication must be assigned before any method uses them, or
 * UninitializedPropertyAccessException is thrown.
 */
class EnhanceViewModel : ViewModel() {
    /**
     * Both launch methods take the current status, or a new ArtworkStatus when there is none,
     * change fields on it and post that same instance back.
     */
    val state = SignalChannel<ArtworkStatus>()
    /**
     * Written only by loadArtwork and cleared in onCleared; exportRaster does no rendering while
     * it is null.
     */
    private var artwork: Artwork? = null

    lateinit var mOkHttpClient: OkHttpClient
    lateinit var mApplication: Application

    override fun onCleared() {
        super.onCleared()
        // Drops the loaded artwork when the ViewModel is cleared.
        artwork = null
    }

    /**
     * effect and filter are either marker strings or paths to image files, which are decoded with
     * BitmapFactory. An image is written only when thumbnailPath names a file that already exists,
     * but the path is posted to state in every case.
     */
    fun exportRaster(
        effect: String,
        filter: String,
        thumbnailPath: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // Read once into a local so a concurrent loadArtwork that resets the field cannot
            // change it between the null check and the render.
            val currentArtwork = artwork
            if (currentArtwork != null) {
                try {
                    var inputBitmap = BitmapUtils.toBitmap(currentArtwork.createPicture(1024, 1024))
                    if (inputBitmap != null) {
                        // Either marker leaves the rendered bitmap unchanged here; any other value
                        // is treated as the path of an overlay image.
                        if (effect.contains("effect_none") || effect.contains("effect_shadow")) {
                        } else {
                            val originalEffectBitmap = BitmapFactory.decodeFile(effect)
                            // The overlay is resized to the rendered size before combining, so a
                            // 512x512 effect image is scaled up to 1024x1024.
                            val resultEffectBitmap = Bitmap.createScaledBitmap(
                                originalEffectBitmap, inputBitmap.width,
                                inputBitmap.height, true
                            )
                            inputBitmap = BitmapUtils.combine(inputBitmap, resultEffectBitmap)
                        }
                        // Any value that does not contain the marker is decoded as a file path to
                        // the filter image.
                        if (!filter.contains("filter_none")) {
                            val filterBitmap = BitmapFactory.decodeFile(filter)
                            inputBitmap = FilterUtils.applyFilter(mApplication, inputBitmap, filterBitmap)
                        }
                        if (thumbnailPath != null) {
                            val file = File(thumbnailPath)
                            // Only an existing thumbnail file is replaced
                            if (file.exists()) {
                                // The file is deleted and then recreated; if either step returns
                                // false, nothing is written and no error is raised.
                                if (file.delete()) {
                                    if (file.createNewFile()) {
                                        val fileOutputStream = BufferedOutputStream(
                                            FileOutputStream(
                                                file
                                            )
                                        )
                                        try {
                                            // The bitmap is recycled right after compressing, so
                                            // it cannot be used again.
                                            inputBitmap!!.compress(
                                                Bitmap.CompressFormat.WEBP,
                                                100,
                                                fileOutputStream
                                            )
                                            inputBitmap.recycle()
                                            fileOutputStream.flush()
                                        } finally {
                                            // Closing in finally releases the file handle even
                                            // when compress throws.
                                            fileOutputStream.close()
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any failure during rendering or writing is only printed, so control still
                    // reaches the state update below.
                    e.printStackTrace()
                }
            }
            // Runs whether or not an image was written, including when artwork is null.
            val artworkUiState = state.value ?: ArtworkStatus()
            artworkUiState.setThumbnailPath(thumbnailPath)
            state.postValue(artworkUiState)
        }
    }

    /**
     * Posts a progress message first, then the loaded artwork. A null path or a missing file is
     * not treated as an error: the artwork is simply posted as null. Only an exception raised
     * while loading posts the error text instead.
     */
    fun loadArtwork(path: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            val artworkUiState = state.value ?: ArtworkStatus()
            try {
                artworkUiState.setProgress(mApplication.resources.getString(R.string.ui_title_setting_up))
                state.postValue(artworkUiState)
                // Cleared before loading so that a failed or skipped load never leaves the
                // previous artwork available to exportRaster.
                artwork = null
                if (path != null) {
                    if (File(path).exists()) {
                        artwork = ArtworkLoader.load(path)
                    }
                }
                artworkUiState.setArtwork(artwork)
                state.postValue(artworkUiState)
            } catch (e: Exception) {
                artworkUiState.setError(mApplication.resources.getString(R.string.ui_title_failed_to_load))
                state.postValue(artworkUiState)
            }
        }
    }

    /**
     * Has no dispatcher switch of its own, so the downloads and writes run on the caller's
     * dispatcher. Each of the three files is handled on its own: a file is fetched only when it is
     * absent, and a null download leaves it absent so a later call tries again.
     */
    suspend fun downloadSetupFiles() {
        if (!StorageDirs.fileExists(mApplication.baseContext,"effects.json")) {
            val effectsJson = FileReader.downloadText(mOkHttpClient,"https://cdn.example/coloring/setup/effects.json")

            if (effectsJson != null) {
                var effectsFileOutStr: FileOutputStream? = null
                var effectsFile: File? = null
                try {
                    effectsFile = StorageDirs.getFile(mApplication.baseContext,"effects.json")
                    effectsFileOutStr = FileOutputStream(effectsFile)
                    // Kotlin's toByteArray encodes the text as UTF-8.
                    val effectsBytes = effectsJson.toByteArray()
                    effectsFileOutStr.write(effectsBytes, 0, effectsBytes.size)
                } catch (e: IOException) {
                    e.printStackTrace()
                    // A partly written file is removed so the existence check on the next call
                    // does not skip it.
                    effectsFile?.delete()
                } finally {
                    // A failure while closing is printed but not rethrown, so the remaining files
                    // are still processed.
                    if (effectsFileOutStr != null) {
                        try {
                            effectsFileOutStr.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Same absent-download-write-clean-up sequence as for effects.json.
        if (!StorageDirs.fileExists(mApplication.baseContext,"filters.json")) {
            val filtersJson = FileReader.downloadText(mOkHttpClient,"https://cdn.example/coloring/setup/filters.json")
            if (filtersJson != null) {
                var filtersFileOutStr: OutputStream? = null
                var filtersFile: File? = null
                try {
                    filtersFile = StorageDirs.getFile(mApplication.baseContext,"filters.json")
                    filtersFileOutStr = FileOutputStream(filtersFile)
                    val filtersBytes = filtersJson.toByteArray()
                    filtersFileOutStr.write(filtersBytes, 0, filtersBytes.size)
                } catch (e: IOException) {
                    e.printStackTrace()
                    filtersFile?.delete()
                } finally {
                    if (filtersFileOutStr != null) {
                        try {
                            filtersFileOutStr.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Same sequence again for the outlines file.
        if (!StorageDirs.fileExists(mApplication.baseContext,"outlines.json")) {
            val artJson = FileReader.downloadText(mOkHttpClient, "https://cdn.example/coloring/setup/outlines.json")
            if (artJson != null) {
                var artFileOutStr: OutputStream? = null
                var artFile: File? = null
                try {
                    artFile =  StorageDirs.getFile(mApplication.baseContext, "outlines.json")
                    artFileOutStr = FileOutputStream(artFile)
                    val artBytes = artJson.toByteArray()
                    artFileOutStr.write(artBytes, 0, artBytes.size)
                } catch (e: IOException) {
                    e.printStackTrace()
                    artFile?.delete()
                } finally {
                    if (artFileOutStr != null) {
                        try {
                            artFileOutStr.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val className: String = EnhanceViewModel::class.java.name
    }
}
