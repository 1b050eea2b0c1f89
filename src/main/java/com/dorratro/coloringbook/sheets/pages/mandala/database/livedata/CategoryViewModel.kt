/*
 * Gives the UI access to categories, paged content, sliders and download reporting, all served by
 * one CategoryRepository. The repo must be set through the one-argument constructor or by
 * assigning it before any method runs, or the lateinit access throws. Category lists go through a
 * shared StateFlow that loadCategories fills. The other lookups return cold flows that call the
 * repository once each time they are collected.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CategoryRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.ContentDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import unnamed.ArtworkCategory
import unnamed.CacheStrategy
import unnamed.ContentItem
import unnamed.Result2
import unnamed.Slider

class CategoryViewModel : ViewModel {
    private var tag = CategoryViewModel::class.java.javaClass.simpleName

    /**
     * Holds Loading(null) until the first loadCategories call completes.
     */
    private val categoriesState = MutableStateFlow<Result2<List<ArtworkCategory>>>(Result2.Loading(null))
    val categories: StateFlow<Result2<List<ArtworkCategory>>> = categoriesState

    lateinit var repo: CategoryRepository

    constructor() : super()
    /**
     * The !! throws NullPointerException right away if null is passed, rather than leaving repo
     * unset.
     */
    constructor(repository: CategoryRepository?) : super() {
        this.repo = repository!!
    }
    fun getContentList(categoryid:String): Flow<PagingData<ContentItem>> {
        logcat(CategoryViewModel::class.java.simpleName, LogPriority.ERROR) {"category was $categoryid"}
        // Each call builds a separate Pager and cache, so callers should keep the returned flow
        // rather than calling again. The factory makes a new ContentDataSource on every
        // invalidation.
        return Pager(
            config = CacheStrategy.defaultConfig(),
            pagingSourceFactory = {
                ContentDataSource(repo.apiInterface, repo.artworkDao, categoryid)
            }
        ).flow
            .cachedIn(viewModelScope)
    }
    /**
     * Always requests type 0 and does not touch categoriesState.
     */
    fun observeCategories(): Flow<Result2<List<ArtworkCategory>>> = flow {
        emit(repo.getCategories(0))
    }
    fun loadCategories(type:Int) {
        // Runs on the IO dispatcher and overwrites the state with the result; no Loading value is
        // set before a reload.
        viewModelScope.launch(Dispatchers.IO) {
            categoriesState.value = (repo.getCategories(type))
        }
    }


    fun loadCategory(id: String): Flow<Result2<ArtworkCategory>> {
        return flow {
            emit(repo.loadCategory(id))
        }
    }
    fun loadSliders() = flow<List<Slider>> {
        emit(repo.loadSliders())
    }

    fun sendDownloadEvent(artworkId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Picks which of the two API calls reports the download, based on whether the
                // saved value is empty.
                if (ColoringApp.savedValue() == "") {
                    repo.apiInterface.downloadContent(artworkId)
                }else {
                    repo.apiInterface.recordDownload(artworkId)
                }
            } catch (e: Exception) {
                logcat(javaClass.simpleName, LogPriority.ERROR) {"sendDownloadEvent exception $e"}
            }
        }
    }
}
