package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest

// extension functions
internal suspend fun AllFragment.collectLocalContent() {
    // collectLatest cancels a pending submitData when newer paging data arrives
    postDetailViewModel.getLocalPosts()
        .asFlow()
        .collectLatest { pagingData ->
            submitLocalContent(pagingData)
        }
}
