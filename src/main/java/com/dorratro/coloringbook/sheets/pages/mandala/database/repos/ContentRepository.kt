/*
 * Requests an artwork from the web service only when the DAO has no row for its id, and stamps the
 * response's createdAt with the current time. Every exception, from the DAO or the call, is caught
 * and logged, so refresh does not pass failures to its caller.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.repos

import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import unnamed.ArtworkDao
import unnamed.ColoringApiService

class ContentRepository(private val webservice: ColoringApiService, val artworkDao: ArtworkDao) {
    suspend fun refresh(artworkId: String) {
        refreshContents(artworkId)
    }

    private suspend fun refreshContents(artworkId: String) {
        try {
            val artwork = artworkDao.findArtwork(artworkId)
            // An existing local row skips the network call entirely.
            if (artwork != null) return
            val response = webservice.getArtwork(artworkId)
            if (response.artwork != null) {
                response.artwork!!.createdAt = OffsetDateTime.now()
                artworkDao.deleteArtwork(response.artwork!!)
                logcat(LogPriority.ERROR, javaClass.simpleName) {
                    " Saving Content "
                }
            }
        } catch (e: Exception) {
            logcat() {
                "exception in refreshContents $e "
            }
        }
    }
}
