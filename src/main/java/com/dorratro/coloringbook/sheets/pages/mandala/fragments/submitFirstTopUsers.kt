/*
 * Passes paged users to the given adapter; the call suspends while this paging data stays current.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.User
import androidx.paging.PagingData
import unnamed.UserListAdapter

internal suspend fun submitFirstTopUsers(userListAdapter: UserListAdapter, pagingData: PagingData<User>) {
    userListAdapter.submitData(pagingData)
}
