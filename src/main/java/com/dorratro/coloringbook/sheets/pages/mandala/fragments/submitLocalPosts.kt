/*
 * Submits paged posts to the fragment's non-null adapter, then requests a full rebind once
 * submitData returns.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import androidx.paging.PagingData

internal suspend fun AllFragment.submitLocalPosts(data: PagingData<Post>) {
    adapter!!.submitData(data)
    adapter!!.notifyDataSetChanged()
}
