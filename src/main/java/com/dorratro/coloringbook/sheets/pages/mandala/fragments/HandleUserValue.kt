/*
 * Forwards the current user, which may be null, to be bound on the main thread.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import unnamed.CurrentUser

internal suspend fun PostDetailFragment.handleUserValue(user: CurrentUser?) {
    updateUserOnMain(user)
}
