/*
 * Switches to the main dispatcher and passes a comments result to handleCommentsResult, which
 * shows the comments or an error.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CommentsResponse
import unnamed.Result2

internal suspend fun PostDetailFragment.collectCommentsResult(result: Result2<CommentsResponse>) {
    withContext(Dispatchers.Main) {
        handleCommentsResult(result = result)
    }
}
