/*
 * Post pages go straight to the fragment's adapter, the same way the other submit helpers work.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.paging.PagingData
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post

internal suspend fun AllFragment.submitConfigureViewModel7(pagingData: PagingData<Post>) {
    getAdapter()!!.submitData(pagingData)
}
