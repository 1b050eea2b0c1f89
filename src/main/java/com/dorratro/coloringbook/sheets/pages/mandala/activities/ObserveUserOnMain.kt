/*
 * Switches to the main dispatcher before applying a user change.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CurrentUser

suspend fun MakePostActivity.observeUserOnMain(user: CurrentUser?) {
    // The caller suspends until applyUserChange returns on the main thread.
    withContext(Dispatchers.Main) {
        applyUserChange(user)
    }
}
