/*
 * Logs a failed comments load at debug level, tagged from the caller's coroutine scope, and shows
 * a short snackbar with the same text used for post failures.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import logcat.LogPriority
import unnamed.LoggerKt
import logcat.logcat
import unnamed.Result2

internal fun PostDetailFragment.showCommentsError(
    scope: CoroutineScope,
    result: Result2.Error
) {
    logcat(LoggerKt.tagOf(scope), LogPriority.DEBUG) { "error in getting comments " + result.error }
    Snackbar.make(binding.root, R.string.Error_loading_post, Snackbar.LENGTH_SHORT)
        .show()
}
