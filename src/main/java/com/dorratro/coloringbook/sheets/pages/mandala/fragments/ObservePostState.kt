/*
 * Reruns the post-state update on every emission, cancelling one still in progress.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import kotlinx.coroutines.flow.collectLatest

internal suspend fun PostDetailFragment.observePostState() {
    postViewModel.postState().collectLatest { observePostStateUpdate() }
}
