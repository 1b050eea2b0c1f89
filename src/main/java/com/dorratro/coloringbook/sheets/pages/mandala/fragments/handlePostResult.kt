/*
 * Routes a post result to the screen: Success draws the post and Error shows a snackbar, each on
 * the main dispatcher because both touch views.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.PostResponse
import unnamed.Result2

internal suspend fun PostDetailFragment.handlePostResult(
    result: Result2<PostResponse>,
    postId: String
) {
    // Any other result matches no branch and changes nothing.
    when (result) {
        is Result2.Success -> {
            withContext(Dispatchers.Main) {
                showPost(result, postId)
            }
        }

        is Result2.Error -> {
            withContext(Dispatchers.Main) {
                showPostError()
            }
        }
    }

}
