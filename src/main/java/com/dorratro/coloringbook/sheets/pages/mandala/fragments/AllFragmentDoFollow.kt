/*
 * Turns a follow result into a snackbar on the main thread, showing success or error.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.FollowState
import unnamed.Result2

// extension functions
internal suspend fun AllFragment.handleFollowResult(result: Result2<FollowState?>) {
    // Any other Result2 case shows nothing.
    if (result is Result2.Success) {
        // Snackbars touch views, so this switches to the main dispatcher.
        withContext(Dispatchers.Main) {
            showFollowSuccessSnackbar()
        }
    } else if (result is Result2.Error) {
        withContext(Dispatchers.Main) {
            showFollowErrorSnackbar()
        }
    }
}
