/*
 * Submits the locally loaded post pages that collectLocalContent collects to the fragment's
 * adapter.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.paging.PagingData
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post

internal suspend fun AllFragment.submitLocalContent(pagingData: PagingData<Post>) {
    getAdapter()!!.submitData(pagingData)
}
