/*
 * Serves one artwork as a flow from the local DAO while a background refresh from the repository
 * runs for the same id.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.ContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import unnamed.Artwork2

class ContentViewModel(
    private val repository: ContentRepository
) : ViewModel() {
    private var tag = ContentViewModel::class.java.javaClass.simpleName

    fun getArtwork(id: String): Flow<Artwork2> {
        // The refresh is not awaited, so the DAO flow is returned at once and may emit before the
        // refresh finishes.
        viewModelScope.launch(Dispatchers.IO) {
            repository.refresh(id)
        }
        return repository.artworkDao.observeArtworks(id)
    }
}
