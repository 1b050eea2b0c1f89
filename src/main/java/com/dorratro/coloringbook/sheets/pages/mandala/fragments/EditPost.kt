/*
 * Opens a post's artwork for coloring, and opens it again each time the view model emits a
 * different artwork.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ContentViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

internal suspend fun PostDetailFragment.editPost(post: Post, viewModel: Lazy<ContentViewModel>) {
    // A post without an artwork id returns at once, so nothing is collected.
    val artworkId = post.artwork_id ?: return
    // Equal consecutive emissions are dropped, so the same artwork is not opened twice in a row.
    viewModel.value.getArtwork(artworkId).distinctUntilChanged().collectLatest {
        openArtwork(it)
    }
}
