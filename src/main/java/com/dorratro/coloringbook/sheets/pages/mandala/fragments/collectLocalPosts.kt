/*
 * Sends paged local posts to the adapter, skipping equal repeats; newer data cancels an unfinished
 * submit.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun AllFragment.collectLocalPosts() {
    postDetailViewModel.pagedPosts.distinctUntilChanged().collectLatest { pagingData -> submitLocalPosts(pagingData) }
}
