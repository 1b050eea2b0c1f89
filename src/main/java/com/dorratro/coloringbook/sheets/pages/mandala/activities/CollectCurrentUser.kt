/*
 * Feeds current-user updates from currentUserModel into the activity.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import kotlinx.coroutines.flow.collectLatest

suspend fun MakePostActivity.collectCurrentUser() {
    // collectLatest cancels a still-running handler when a newer user is emitted.
    currentUserModel.currentUser().collectLatest { user ->
        observeUserOnMain(user)
    }
}
