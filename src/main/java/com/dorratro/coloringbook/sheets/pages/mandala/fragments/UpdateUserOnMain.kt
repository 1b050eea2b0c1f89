/*
 * Binds the user, which may be null, on the main dispatcher, and suspends until binding finishes.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.CurrentUser

internal suspend fun PostDetailFragment.updateUserOnMain(user: CurrentUser?) =
    withContext(Dispatchers.Main) { bindUser(user) }
