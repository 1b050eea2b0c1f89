/*
 * Submits paged posts to the fragment's adapter and suspends while the adapter takes in the
 * stream.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.paging.PagingData
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post

internal suspend fun AllFragment.submitConfigureViewModel8(pagingData: PagingData<Post>) {
    getAdapter()!!.submitData(pagingData)
}
