package com.dorratro.coloringbook.sheets.pages.mandala.fragments

// Stores the toggled follow flag on the first item and redraws it
internal suspend fun PostDetailFragment.applyFollowState(isFollowing: Boolean) {
    // Stores the inverse, so callers pass the state before the toggle.
    adapter.post.isFollowing = !isFollowing
    adapter.notifyItemChanged(0)
}
