/*
 * Exposes a paged stream of notifications, loaded through NotificationDataSource from the
 * repository's web service and notification DAO. It also offers a call that clears notifications
 * through the repository on Dispatchers.IO.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.livedata

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.NotificationDataSource
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import unnamed.CacheStrategy
import unnamed.Notification

class NotificationViewModel(repo: PostRepository) : ViewModel() {
    var postRepository = repo

    /**
     * Built once per ViewModel and cached in viewModelScope. The factory reads postRepository on
     * each refresh, so a reassigned repository is used by later paging sources.
     */
    val notificationsPagingSource: Flow<PagingData<Notification>> = Pager(
        config = CacheStrategy.pagingConfig(),
        pagingSourceFactory = {
            NotificationDataSource(
                apiInterface = postRepository.webservice,
                dao = postRepository.notificationDao
            )
        }
    ).flow.cachedIn(viewModelScope)

    fun clearNotifications() {
        viewModelScope.launch(Dispatchers.IO) {
            postRepository.clearNotifications()
        }
    }


}
