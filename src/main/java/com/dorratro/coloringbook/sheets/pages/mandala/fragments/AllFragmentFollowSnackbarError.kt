/*
 * Shows a short error snackbar when a follow fails.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.google.android.material.snackbar.Snackbar

internal suspend fun AllFragment.showFollowErrorSnackbar() {
    // It is anchored on the binding's content frame through the container alias.
    Snackbar.make(binding.container, R.string.follow_error, Snackbar.LENGTH_SHORT).show()
}
