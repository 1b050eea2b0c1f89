/*
 * Fills the comments list from a successful comments result, then shows the list and chip group
 * whatever the result held.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.view.View
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Comment
import logcat.LogPriority
import unnamed.CommentsResponse
import logcat.logcat
import unnamed.Result2

internal fun PostDetailFragment.showComments(
    result: Result2.Success<CommentsResponse>,
) {
    // A null response, a null list or an empty list skips the adapter update but still reaches the
    // visibility steps below.
    result.value?.comments?.let { comments ->
        if (comments.size > 0) {
            adapter.setLoggedIn(false)
            logcat(LogPriority.DEBUG) { "comments " + comments.size + "  " }
            adapter.comments = comments as MutableList<Comment>
            // The range starts at 1, so adapter position 0 is left untouched; five comments notify
            // positions 1 to 5.
            adapter.notifyItemRangeInserted(1, (comments as MutableList<Comment>).size)
        }
    }
    // Runs after the insert, so the adapter ends with the real login state instead of the false
    // set above.
    adapter.setLoggedIn(isLoggedIn())
    binding.commentsList.visibility = View.VISIBLE
    binding.chipGroup.visibility = View.VISIBLE
}
