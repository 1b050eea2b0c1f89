/*
 * Hands a stream of post pages to the fragment's adapter.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.paging.PagingData
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post

internal suspend fun AllFragment.submitConfigureUserPosts2(pagingData: PagingData<Post>) {
    // Needs a non-null adapter, or the !! throws.
    getAdapter()!!.submitData(pagingData)
}
