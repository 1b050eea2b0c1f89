/*
 * Lists the user's notifications page by page and tells the server they have been read.
 * onViewCreated attaches a PostAdapter to the list and feeds it each PagingData from
 * notificationsPagingSource while the view is started. The adapter's load states hide the spinners
 * and, when there are no items, add an empty-state placeholder. Clicks arrive through the
 * PostActionListener callbacks: onUrlClick navigates to post detail, and onLinkClick opens a
 * UserProfileFragment dialog.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import com.bumptech.glide.Glide
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CurrentUserViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.NotificationViewModel
import kotlinx.coroutines.flow.collectLatest
import unnamed.EmptyStateBinding
import unnamed.FragmentNotificationsBinding
import unnamed.NotificationFragmentDirections
import unnamed.PostAdapter

/**
 * The notifications inbox: NotificationViewModel's pages in the notification-row PostAdapter. A row
 * with a post opens the post, a row with a user opens that user's profile. Opening the inbox marks
 * the notifications read; pulling to refresh clears the cached ones and loads again.
 */
class NotificationsFragment : Fragment(), PostAdapter.PostActionListener {
    /**
     * Cleared in onDestroyView so the fragment stops holding the destroyed view hierarchy.
     */
    private var binding: FragmentNotificationsBinding? = null
    private var adapter: PostAdapter? = null
    private val notificationViewModel: NotificationViewModel by activityViewModels()
    private val currentUserViewModel: CurrentUserViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        binding.toolbar.setTitle(R.string.notifications_title)
        val adapter = PostAdapter(requireContext(), Glide.with(this), this)
        this.adapter = adapter
        binding.list.adapter = adapter
        adapter.addLoadStateListener { loadState ->
            if (loadState.refresh !is LoadState.Loading) {
                binding.progressBar.visibility = View.GONE
                binding.swipeRefresh.isRefreshing = false
            }
            // Added only after a finished refresh with zero items, and only when no
            // placeholder_empty view is in contentFrame yet, so repeated load-state callbacks do
            // not stack copies.
            if (loadState.refresh is LoadState.NotLoading && adapter.itemCount == 0 &&
                binding.contentFrame.findViewById<View>(R.id.placeholder_empty) == null
            ) {
                val empty = EmptyStateBinding.inflate(layoutInflater, binding.contentFrame, true)
                empty.emptyText.setText(R.string.notifications_empty)
            }
        }
        binding.swipeRefresh.setOnRefreshListener {
            // clearNotifications runs first, and then the adapter restarts its paging load.
            notificationViewModel.clearNotifications()
            adapter.refresh()
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // collectLatest drops the submission of an older PagingData once a newer one arrives;
            // launchWhenStarted suspends collection while the view is below STARTED.
            notificationViewModel.notificationsPagingSource.collectLatest { adapter.submitData(it) }
        }
        // Called on every view creation, so returning to the inbox also marks its notifications
        // read.
        currentUserViewModel.readNotifications()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onUrlClick(id: String) {
        findNavController().navigate(NotificationFragmentDirections.Companion.actionToPostDetail(id))
    }

    override fun onLinkClick(id: String) {
        val args = Bundle()
        // "id" is the first key UserProfileFragment checks for the user to show.
        args.putString("id", id)
        val fragment = UserProfileFragment()
        fragment.arguments = args
        fragment.show(requireActivity().supportFragmentManager, "user")
    }
}
