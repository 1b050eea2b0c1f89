/*
 * Binds each emitted current user, cancelling any unfinished handling of the previous one.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PostDetailFragment.observeUserState() {
    currentUserViewModel.currentUser().collectLatest { handleUserValue(it) }
}
