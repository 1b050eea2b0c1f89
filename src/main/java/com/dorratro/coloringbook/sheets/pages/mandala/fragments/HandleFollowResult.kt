/*
 * Logs a successful follow result, then applies the follow flag to the first list item on the main
 * thread.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import unnamed.FollowState
import unnamed.Result2

internal suspend fun PostDetailFragment.handleFollowResult(
    result: Result2<FollowState>,
    isFollowing: Boolean,
    scope: CoroutineScope
) {
    if (result is Result2.Success) {
        scope.logcat(LogPriority.DEBUG) { "response Received from DoFollow $result" }
    }
    // The adapter must be updated on the main thread, and this step runs for failed results too.
    withContext(Dispatchers.Main) {
        applyFollowState(isFollowing)
    }
}
