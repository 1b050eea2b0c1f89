/*
 * Feeds each post result, with its post id, to handlePostResult; collectLatest cancels handling
 * still running when a newer result arrives.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PostDetailFragment.collectPostFlow(postId: String) {
    postViewModel.postFlow().collectLatest { result ->
        handlePostResult(result, postId)
    }
}
