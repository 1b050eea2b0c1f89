/*
 * Defines view-access aliases and shows a short snackbar confirming that a follow succeeded.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.google.android.material.snackbar.Snackbar
import unnamed.FragmentAllBinding

// extension functions
internal val AllFragment.binding get() = getBinding()
/**
 * container is simply another name for the binding's contentFrame.
 */
internal val FragmentAllBinding.container get() = contentFrame

internal suspend fun AllFragment.showFollowSuccessSnackbar() {
    // This must run on the main thread, and handleFollowResult switches to it first.
    Snackbar.make(binding.container, R.string.succes, Snackbar.LENGTH_SHORT).show()
}
