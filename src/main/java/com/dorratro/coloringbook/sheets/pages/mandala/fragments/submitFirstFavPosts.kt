package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import unnamed.Qa

/**
 * Throws if adapter is null, so call only while the fragment holds one.
 */
internal suspend fun AllFragment.submitFirstFavPosts(pagerData: Qa<Post>) {
    adapter!!.submitData(pagerData)
}
