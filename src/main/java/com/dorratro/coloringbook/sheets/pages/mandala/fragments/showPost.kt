/*
 * Draws a loaded post: stores it, hands it to the adapter, swaps view visibility, loads a native
 * ad and only then asks the view model for that post's comments.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.view.View
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import unnamed.PostResponse
import unnamed.Result2

internal fun PostDetailFragment.showPost(result: Result2.Success<PostResponse>, postId: String) {
    // A null response or null post leaves the screen as it was and requests no comments.
    result.value?.post?.let { newPost: Post ->
        setPost(newPost)
        adapter.setPost(post!!)
        binding.h.visibility = View.INVISIBLE
        adapter.setStatus(0)
        binding.f.setVisibility(View.INVISIBLE)
        binding.j.setVisibility(View.VISIBLE)
        loadNativeAd()
        postViewModel.loadComments(postId)
    }
}
