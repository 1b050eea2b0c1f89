/*
 * Hands paged posts to the fragment's adapter; the !! throws if adapter is still null.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.paging.PagingData
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post

internal suspend fun UserProfileFragment.submitPosts(result: PagingData<Post>) = adapter!!.submitData(result)
