package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.flow.collectLatest

// extension functions
internal suspend fun AllFragment.collectLocalContent() {
    // collectLatest cancels a pending submitData when newer paging data arrives
    postDetailViewModel.pagedPosts
        .collectLatest { pagingData ->
            submitLocalContent(pagingData)
        }
}
