/*
 * Builds the list's empty and error overlay from paging load-state events. An EmptyListException
 * while the adapter has no items hides the list and shows the repeat button. It then adds an
 * EmptyStateBinding view to constraintLayoutMainA, and msg picks its icon, title and action. Later
 * non-error events with items present make the list visible again and remove any view with id
 * errorContainer.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.utils.EmptyListException
import logcat.LogPriority
import androidx.paging.LoadState
import unnamed.EmptyStateBinding
import unnamed.LoadStateEvent
import logcat.logcat
import unnamed.PostAdapter2
import unnamed.StringDecryptor
import unnamed.isNetworkConnected

/**
 * msg is a string resource id that picks the empty-state variant; -1 turns the overlay off.
 */
class AllFragmentStateListener(private val adapter: PostAdapter2, private var msg: Int,private val fragment: AllFragment) :
    Function1<LoadStateEvent, Unit> {
    override fun invoke(loadState: LoadStateEvent) {

        if (loadState.state() is LoadState.Error) {

                // Other error types, or an adapter that still holds items, add no overlay.
                if ((loadState.state() as LoadState.Error).error is EmptyListException
                    && adapter.itemCount < 1 && msg != -1) {
                    fragment.binding.authorRecyclerView.isVisible = false
                    fragment.binding.repeatButton.isVisible = true

                    // Inflated without a parent, then added with params that fill the container's
                    // width with the height set to WRAP_CONTENT.
                    val errorBinding = EmptyStateBinding.inflate(LayoutInflater.from(fragment.requireActivity()))
                    val params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    errorBinding.root.layoutParams = params
                    // Each qualifying error event adds a new view here; nothing in this branch
                    // removes an earlier one.
                    fragment.binding.constraintLayoutMainA.addView(errorBinding.root, params)
                    // Moves the container, not the new view, to the front of its own parent's
                    // z-order.
                    fragment.binding.constraintLayoutMainA.bringToFront()
                    // The action button starts hidden; only the blocked-by-server case shows it
                    // again.
                    errorBinding.emptyListStateActionButton.visibility = View.GONE

                    // A msg that matches no branch keeps the inflated layout's own icon and title.
                    when (msg) {
                        R.string.favorites_empty_title -> {
                            // appContext()!! throws if the app context is null. Offline, the
                            // favorites message gives way to icon1 with no_internet, and the next
                            // two branches do the same.
                            if (ColoringApp.appContext()!!.isNetworkConnected()) {
                                errorBinding.emptyListStateIcon.setImageResource(com.dorratro.coloringbook.sheets.pages.mandala.R.drawable.baseline_favorites_new)
                                errorBinding.emptyListStateTitle.setText(msg)
                            } else {
                                errorBinding.emptyListStateIcon.setImageResource(R.drawable.icon1)
                                errorBinding.emptyListStateTitle.setText(R.string.no_internet)
                            }
                        }

                        R.string.empty_list_title -> {
                            if (ColoringApp.appContext()!!.isNetworkConnected()) {
                                errorBinding.emptyListStateIcon.setImageResource(com.dorratro.coloringbook.sheets.pages.mandala.R.drawable.ic_coloring_page)
                                // Sets the fixed resource rather than msg; both are equal inside
                                // this branch.
                                errorBinding.emptyListStateTitle.setText(R.string.empty_list_title)
                            } else {
                                errorBinding.emptyListStateIcon.setImageResource(R.drawable.icon1)
                                errorBinding.emptyListStateTitle.setText(R.string.no_internet)
                            }
                        }

                        R.string.error_out_title -> {
                            if (ColoringApp.appContext()!!.isNetworkConnected()) {
                                errorBinding.emptyListStateIcon.setImageResource(com.dorratro.coloringbook.sheets.pages.mandala.R.drawable.baseline_error_out_new)
                                errorBinding.emptyListStateTitle.setText(msg)
                            } else {
                                errorBinding.emptyListStateIcon.setImageResource(R.drawable.icon1)
                                errorBinding.emptyListStateTitle.setText(R.string.no_internet)
                            }
                        }

                        // This case skips the network check and shows the same icon and title
                        // whether online or offline.
                        R.string.blocked_by_server_error -> {
                            errorBinding.emptyListStateIcon.setImageResource(R.drawable.baseline_lock_open_24)
                            errorBinding.emptyListStateTitle.setText(msg)
                            errorBinding.emptyListStateActionButton.isVisible = true
                            errorBinding.emptyListStateActionButton.setText(R.string.reply_success)
                            errorBinding.emptyListStateActionButton.setOnClickListener {
                                // The action button opens the unblock screen through the
                                // fragment's navigation controller.
                                fragment.artworksOf.navController().navigate(R.id.action_allFragment_to_unblockFragment)
                            }
                        }
                    }

                }
            }

                // A finished load with at least one item shows the list again and hides the repeat
                // button.
                if (loadState.state() is LoadState.NotLoading && adapter.itemCount > 0) {
                    fragment.binding.authorRecyclerView.isVisible = true
                    fragment.binding.repeatButton.isVisible = false
                }


                // Any state other than LoadState.Error with items present clears a leftover error view.
                if (loadState.state() !is LoadState.Error && adapter.itemCount > 0) {
                    val errorLayout = (fragment.binding.constraintLayoutMainA.findViewById<FrameLayout>(
                        R.id.errorContainer
                    ))
                    // Example: a NotLoading or Loading event with 3 items finds errorContainer,
                    // logs the decrypted message followed by artworkMode, and removes it. With 0
                    // items this step is skipped.
                    if (errorLayout != null) {

                        logcat(fragment.javaClass.simpleName, LogPriority.ERROR) { StringDecryptor.decrypt(-6110626677711175681L) + fragment.artworkMode }

                        fragment.binding.constraintLayoutMainA.removeView(errorLayout)
                    }
                }
    }
}
