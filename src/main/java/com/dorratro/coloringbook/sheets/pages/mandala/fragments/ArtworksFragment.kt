/*
 * Shows one category's artworks as a paged RecyclerView, with a placeholder list visible until the
 * first refresh has loaded. onCreate reads the category, index and mode arguments that newInstance
 * sets and builds a Glide request manager; onViewCreated wires the adapter, scroll preloading and
 * swipe-to-refresh, then feeds the category's paging data from CategoryViewModel into the adapter.
 * It also watches ArtworksViewModel's state and, when the emitted category matches this one,
 * resubmits the data and scrolls to the emitted position. Binding and adapter exist only between
 * onCreateView and onDestroyView.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CategoryViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.coroutineScope
import logcat.LogPriority
import logcat.logcat
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.distinctUntilChanged
import unnamed.ArtworkListAdapter
import unnamed.ArtworksFragmentBinding
import unnamed.BaseHiltFragment
import unnamed.ComponentKey
import unnamed.ContentItem
import androidx.paging.LoadState
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import unnamed.NetworkFileUtils
import unnamed.PlaceholderAdapter
import unnamed.SelectedArtwork
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.bumptech.glide.RequestManager

class ArtworksFragment() : BaseHiltFragment(), ArtworkListAdapter.OnItemClickListener {
    val TAG: String = ArtworksFragment::class.java.simpleName
    private var _binding: ArtworksFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding: ArtworksFragmentBinding get() = _binding!!
    lateinit var mRequestManager: RequestManager


    /**
     * onCreate replaces this with the "category" argument, which may be null; a null category
     * skips all data loading in onViewCreated.
     */
    var category: String? = ""
    private var mode: String? = null
    private var adapter: ArtworkListAdapter? = null
    /**
     * Stays -1 when the arguments carry no "index" key.
     */
    private var index: Int = -1
    /**
     * Activity-scoped, so the selection set on click is shared with other fragments of the same
     * activity.
     */
    private val artworksViewModel by activityViewModels<ArtworksViewModel>()

    // Reloads the list and hides the refresh indicator after a fixed delay
    private fun reloadArtworks() {
        adapter!!.refresh()
        // The indicator is hidden after 3000 ms whether or not the refresh has actually finished.
        binding.swipeRefresh.postDelayed({
            stopRefreshing()
        }, 3000)
    }

    private fun stopRefreshing() {
        // Uses safe calls because the delayed callback can run after onDestroyView has cleared
        // _binding.
        _binding?.swipeRefresh?.setRefreshing(false)
    }

    override fun onItemClick(content: ContentItem, i: Int) {
        // Publishes the artwork, its post and the clicked position i as the current selection
        // before the download event for that artwork's id is sent.
        artworksViewModel.artworks.setValue(SelectedArtwork(content.artwork, content.post, i))
        val catViewModel by activityViewModels<CategoryViewModel>()
        catViewModel.sendDownloadEvent(content.artwork.id)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default options from ComponentKey apply to every load through this manager, which
        // the adapter and the preloader share.
        mRequestManager = Glide.with(this)
            .applyDefaultRequestOptions(ComponentKey.requestOptions)
        if (arguments != null) {
            category = requireArguments().getString("category")
            // The containsKey checks leave index at -1 and mode null when the bundle lacks those
            // keys.
            if (requireArguments().containsKey("index"))
                index = requireArguments().getInt("index", 0)
            if (requireArguments().containsKey("mode"))
                mode = requireArguments().getString("mode")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = ArtworksFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both references lets the destroyed view be released while the fragment instance
        // itself may live on.
        adapter = null
        _binding = null
    }

    companion object {
        fun newInstance(index: Int, category: String?) = ArtworksFragment().apply {
            arguments = Bundle().apply {
                putString("category", category)
                // Fragments built here always carry mode "category".
                putString("mode", "category")
                putInt("index", index)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Passing the same size provider to the adapter and the preloader lets preloads use the
        // sizes the adapter's views report.
        val cache = ViewPreloadSizeProvider<String>()
        adapter =
            ArtworkListAdapter(this, requireContext(), mRequestManager, cache)
        binding.artworksList.adapter = adapter
        binding.placeholderList.adapter = PlaceholderAdapter(R.layout.placeholder_mandala_item)
        // Swap the placeholders for the real list once loading has finished
        adapter!!.addLoadStateListener {
            when (it.refresh) {
                is LoadState.NotLoading -> {
                    binding.placeholderList.visibility = View.GONE
                    binding.artworksList.visibility = View.VISIBLE
                }

                else -> {

                }
            }
        }
        // Asks Glide to preload images for up to 4 items beyond the visible ones while scrolling.
        val scrollListener = RecyclerViewPreloader(mRequestManager, adapter!!, cache, 4)
        binding.artworksList.addOnScrollListener(scrollListener)
        binding.swipeRefresh.setColorSchemeResources(
            R.color.shimmer_color, R.color.shimmer_color_mask, R.color.shimmer_color_mask
        )
        binding.swipeRefresh.setOnRefreshListener {
            reloadArtworks()
        }
        val catViewModel by activityViewModels<CategoryViewModel>()
        if (category != null) {
            // Offline, collection starts once the view lifecycle reaches STARTED; online it starts
            // at CREATED; both paths submit into the same adapter.
            if (!NetworkFileUtils.isNetworkConnected(ColoringApp.appContext)) {
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    // collectLatest cancels the previous submitData when a new PagingData arrives,
                    // and distinctUntilChanged skips repeated equal emissions.
                    catViewModel.getContentList(category!!).distinctUntilChanged()
                        .collectLatest {
                            adapter!!.submitData(it)
                        }
                }
            } else {

                viewLifecycleOwner.lifecycleScope.launchWhenCreated {
                    catViewModel.getContentList(category!!).distinctUntilChanged()
                        .collectLatest { data ->
                            adapter!!.submitData(data)
                        }
                }
            }

            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // Every emission is logged, but only one whose category equals this fragment's
                // category triggers a resubmit.
                artworksViewModel.getState().collectLatest { artworkPosition ->
                    logcat(TAG, LogPriority.DEBUG) { " category received : ${artworkPosition.category} " }
                    if (artworkPosition.category.equals(category)) {
                        logcat(TAG, LogPriority.DEBUG) { " refreshing category" }
                        // Resubmit the category's artworks, then scroll to the received position
                        coroutineScope {
                            catViewModel.getContentList(category!!).distinctUntilChanged()
                                .collectLatest { data ->
                                    adapter!!.submitData(data)
                                    // The scroll target comes from the emitted state, not from the
                                    // index argument.
                                    binding.artworksList.scrollToPosition(artworkPosition.position)
                                }
                        }
                    }
                }
            }
        }
    }

}
