/*
 * Hands paged posts to the fragment's adapter, which must be set, else NullPointerException.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import androidx.paging.PagingData

internal suspend fun AllFragment.submitFirstFavPosts(pagerData: PagingData<Post>) {
    adapter!!.submitData(pagerData)
}
