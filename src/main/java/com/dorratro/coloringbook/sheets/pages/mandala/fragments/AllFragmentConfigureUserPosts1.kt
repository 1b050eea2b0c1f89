/*
 * Gives extension functions access to the fragment's adapter and hands pages of posts to it.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.paging.PagingData
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post

// extension functions
internal fun AllFragment.getAdapter() = adapter

internal suspend fun AllFragment.submitConfigureUserPosts1(pagingData: PagingData<Post>) {
    // Throws if no adapter has been set yet.
    getAdapter()!!.submitData(pagingData)
}
