/*
 * Shows a grid of artwork categories under a toolbar, and sends taps, back presses and menu
 * choices through the host HomeActivity's navController. Categories come from the activity-scoped
 * CategoryViewModel. onViewCreated asks it to load, then collects its categories flow while the
 * view is at least STARTED, filling ImageListAdapter2 on success and showing a Snackbar on error.
 * The Glide RequestManager made in onCreate is shared by the adapter and a RecyclerViewPreloader.
 * The view binding exists only between onCreateView and onDestroyView.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import unnamed.InjectableBottomFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CategoryViewModel
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import unnamed.ArtworkCategory
import unnamed.ComponentKey
import unnamed.FragmentAllBinding
import unnamed.ImageListAdapter2
import unnamed.NavActions
import unnamed.Result2

class CategoryListFragment: InjectableBottomFragment(),
    ImageListAdapter2.OnItemClickListener {


    private var _binding: FragmentAllBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override val TAG = CategoryListFragment::class.java.simpleName

    /**
     * Set in onCreate, so onViewCreated can hand it to the adapter and preloader; reading it
     * earlier throws.
     */
    lateinit var mRequestManager: RequestManager
    private var categoryAdapter: ImageListAdapter2? = null


    private val artworksViewModel by activityViewModels<ArtworksViewModel>()

    override fun onSaveInstanceState(outState: Bundle) {
        // Intentionally does not save any state.
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first drops items already added by the activity or other fragments, so only
        // this fragment's menu entries show.
        menu.clear()
        inflater.inflate(R.menu.artgory_options_menu, menu)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mRequestManager = Glide.with(this).applyDefaultRequestOptions(ComponentKey.requestOptions)
        // Without this, neither onCreateOptionsMenu nor onOptionsItemSelected is called for this
        // fragment.
        setHasOptionsMenu(true)
        configureStatusBar()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAllBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the old view hierarchy while the fragment itself may live on in the back stack.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.coordinator.setFitsSystemWindows(true)
        binding.appBar.setFitsSystemWindows(true)
        binding.toolbar.setFitsSystemWindows(true)
        // Asks the coordinator to apply the window insets now, so content sits below the status
        // bar.
        binding.coordinator.requestFitSystemWindows()
        binding.toolbar.setNavigationIcon(R.drawable.ic_back)
        // Goes to the home destination through NavActions.goHome rather than popping the back
        // stack.
        binding.toolbar.setNavigationOnClickListener{
            logcat(LogPriority.ERROR) { "toolbar clicked Current Destination: " + (requireActivity() as HomeActivity).navController.currentDestination + " " }
            val directions = NavActions.goHome()
            (requireActivity() as HomeActivity).navController.navigate(directions)
        }
        binding.recyclerView.setColumnWidth(resources.getDimension(R.dimen.grid_w).toInt())
        binding.recyclerView.setForced(true)
        (activity as AppCompatActivity).invalidateOptionsMenu()
        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)
        binding.appBar.visibility = View.VISIBLE
        binding.toolbar.setTitle(R.string.title_category)
        binding.toolbar.setTitleTextColor(resources.getColor(R.color.white))


        // Tied to viewLifecycleOwner, so the callback is removed with the view. Because it is
        // enabled, it replaces the default back behaviour with navigation home.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(
            true) {
            override fun handleOnBackPressed() {
                logcat(LogPriority.ERROR) { "backPress clicked Current Destination: " + (requireActivity() as HomeActivity).navController.currentDestination + " " }
                val directions = NavActions.goHome()
                (requireActivity() as HomeActivity).navController.navigate(directions)
            }
        })

        // Records the size of the adapter's item views, so preloaded images are requested at the
        // size they are shown.
        val cache: ViewPreloadSizeProvider<String> = ViewPreloadSizeProvider()

        categoryAdapter = ImageListAdapter2(this, requireActivity() as AppCompatActivity, mRequestManager, cache)
        // Preloads images for up to 4 items beyond the visible ones as the grid scrolls.
        val onScrollListenerCategory = RecyclerViewPreloader(mRequestManager, categoryAdapter!!,cache, 4)
        binding.recyclerView.addOnScrollListener(onScrollListenerCategory)

        binding.recyclerView.adapter = categoryAdapter
        binding.swipeRefresh.isEnabled = false
        // Activity-scoped, so the same instance and its loaded data survive this fragment being
        // recreated.
        val catViewModel by activityViewModels<CategoryViewModel>()
        catViewModel.loadCategories(0)
        // Collection runs on the IO dispatcher, so every touch of views switches to Main with
        // withContext. repeatOnLifecycle cancels collection when the view drops below STARTED and
        // starts it again on return.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.STARTED){

                // A new emission cancels the handling of the previous one that is still running.
                catViewModel.categories.collectLatest { categories ->
                    when(categories){
                        is Result2.Success -> {
                            withContext(Dispatchers.Main) {
                                // A null or empty success list leaves the progress indicator
                                // showing and the grid unchanged.
                                if (categories.value != null && categories.value.isNotEmpty()) {
                                    logcat(TAG, LogPriority.DEBUG) {
                                        "categories got size ${categories.value?.size}  "
                                    }
                                    binding.recyclerView.visibility = View.VISIBLE
                                    // Replaces the adapter's items wholesale, and the following
                                    // notifyDataSetChanged redraws every cell.
                                    categoryAdapter!!.setItems(categories.value as MutableList<ArtworkCategory>)

                                    categoryAdapter!!.notifyDataSetChanged()
                                    binding.progress.visibility = View.GONE
                                }
                            }
                        }
                        is Result2.Error -> {
                            withContext(Dispatchers.Main) {
                                // Shows the error briefly and leaves the progress indicator and
                                // any earlier items as they were.
                                Snackbar.make(binding.coordinator, R.string.snack_error, Snackbar.LENGTH_SHORT).show()
                            }
                        }
                        else -> {}

                    }

                }
            }
        }

    }


    override fun onItemClick(category: ArtworkCategory) {
        // Opens the tapped category only while the current destination is this fragment. A tap
        // that arrives once the destination has changed, or while it is null, navigates to
        // splashFragment instead.
        if ((requireActivity() as HomeActivity).navController.currentDestination != null && (requireActivity() as HomeActivity).navController.currentDestination!!.id == R.id.categoryListFragment) {
            val directions = NavActions.toArtworks(category.id)
            (requireActivity() as HomeActivity).navController.navigate(directions)
        }
        else
            (requireActivity() as HomeActivity).navController.navigate(R.id.splashFragment)
    }





    /**
     * Each recognised item is handled, but the result always comes from super, not a fixed true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            val directions = NavActions.goHome()
            (requireActivity() as HomeActivity).navController.navigate(directions)
        }
        else if(item.itemId == R.id.action_settings){
            SettingsFragment().show((requireActivity() as HomeActivity).supportFragmentManager, "settings")
        }
        else if(item.itemId == R.id.action_android){
            openStorePage()
        }
        else if(item.itemId == R.id.action_share){
            // Sharing runs on the IO dispatcher in the fragment's own lifecycleScope, so it is
            // cancelled when the fragment is destroyed, not when its view is.
            lifecycleScope.launch(Dispatchers.IO) {
                shareApp()
            }
        }
        else if(item.itemId == R.id.action_feedback){
            showFeedbackDialog()
        }

        return super.onOptionsItemSelected(item)

    }

}
