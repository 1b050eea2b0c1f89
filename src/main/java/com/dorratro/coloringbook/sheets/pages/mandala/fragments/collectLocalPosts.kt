package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import unnamed.Un0

internal suspend fun AllFragment.collectLocalPosts() {
    // Each value passed to the lambda is handed on to submitLocalPosts.
    Un0.f(Un0.i(postDetailViewModel.postsPagingFlow())) { pagingData -> submitLocalPosts(pagingData) }
}
