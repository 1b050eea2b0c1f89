package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects posts from the view model and updates the options shown for the current mode.
 */
internal suspend fun OptionsFragment.configureViewModelCollect() {
    // collectLatest cancels the block still running for an older post, so only the newest post's
    // options are applied.
    viewModel.post.collectLatest { nv ->
        withContext(Dispatchers.Main) {
            post = nv

            // Pick the option set for the current mode
            when (mode) {
                -1, -2 -> {
                    showSavedPostOptions()
                }
                // Any mode other than -1, -2 or 3 gets the default options.
                3 -> showGuestOptions()
                else -> showDefaultOptions()
            }
        }
    }
}
