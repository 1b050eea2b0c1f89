/*
 * Listens to paging load states for the top-users list and acts only when a refresh has finished
 * loading. Once it has, it shows the list in place of the empty view if the adapter holds rows. If
 * the fragment's pull-to-refresh spinner is running, it also stops the spinner and scrolls back to
 * the first row.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.view.View
import logcat.LogPriority
import logcat.logcat
import androidx.paging.LoadState
import unnamed.StringDecryptor
import unnamed.UserListAdapter
import androidx.paging.CombinedLoadStates

class TopUsersLoadStateListener constructor(private val userListAdapter: UserListAdapter, private val fragment: AllFragment) : Function1<CombinedLoadStates, Unit> {
    override fun invoke(loadStates: CombinedLoadStates) {
        // Only LoadState.NotLoading changes the views; any other state leaves them untouched.
        if (loadStates.refresh is LoadState.NotLoading) {
            // With zero rows nothing changes; this listener never hides the list or shows the
            // empty view.
            if (userListAdapter.itemCount > 0) {
                fragment.binding.emptyView.visibility = View.GONE
                fragment.binding.recyclerView.visibility = View.VISIBLE
            }
            // The scroll to the top happens only while a refresh spinner is showing.
            if (fragment.binding.swipeRefreshLayout.isRefreshing) {
                logcat(fragment.javaClass.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110636032149946369L) }
                fragment.binding.swipeRefreshLayout.isRefreshing = false
                fragment.binding.recyclerView.layoutManager?.scrollToPosition(0)
                fragment.binding.recyclerView.scrollToPosition(0)
            }
        }
    }
}
