package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CommentsResponse
import unnamed.Result2

internal suspend fun PostDetailFragment.handleCommentsResult(result: Result2<CommentsResponse>) {
    // Both outcomes update views or the adapter, so each runs on the main dispatcher.
    when (result) {
        is Result2.Success -> withContext(Dispatchers.Main) {
            showComments(result = result)
        }

        // the error handler logs with the tag of the running coroutine scope
        is Result2.Error -> withContext(Dispatchers.Main) {
            showCommentsError(scope = this, result = result)
        }

        // Loading (before the first answer) shows nothing yet.
        else -> {}
    }
}
