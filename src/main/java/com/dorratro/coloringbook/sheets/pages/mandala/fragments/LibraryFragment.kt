/*
 * Builds the library home screen: a half-height banner pager at the top and a tabbed pager of
 * categories below it, both fed by flows from an activity-scoped CategoryViewModel. onCreateView
 * inflates the binding, and onViewCreated wires navigation, back handling and analytics, then
 * calls setUpcontent, which must assign the banner adapter before setupSliders starts filling it.
 * An app bar offset listener turns the scrolled share of the collapsing toolbar into the shared
 * ArtworksViewModel loading flag and into switches between an expanded, transparent status bar and
 * a collapsed, window-fitting layout. The collapsed flag is the state shared by that listener and
 * enterCollapsedMode.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.bumptech.glide.Glide
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ArtworksViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CategoryViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.utils.AndroidUtil
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.BaseUiFragment
import unnamed.CategoryPagerAdapter
import unnamed.ComponentKey
import unnamed.ImageListAdapter
import unnamed.LibraryBinding
import unnamed.LibraryDirections
import unnamed.Prefs
import unnamed.Result2
import unnamed.Slider
import unnamed.SliderScroller
import unnamed.ah0
import androidx.activity.OnBackPressedCallback
import com.google.firebase.analytics.ParametersBuilder
import com.bumptech.glide.RequestManager

open class LibraryFragment : BaseUiFragment() {
    /**
     * Holds the inflated layout from onCreateView onward; the non-null binding getter throws if it
     * is read while this is still null.
     */
    private var _binding: LibraryBinding? = null
    private val binding: LibraryBinding
        get() = _binding!!

    /**
     * Assigned in setUpcontent; setupSliders reads it, so setupSliders has to be called after that
     * assignment, as setUpcontent does.
     */
    lateinit var adapter: ImageListAdapter
    /**
     * Created in onCreate, so it exists before onViewCreated passes it to the banner adapter.
     */
    lateinit var requestManager: RequestManager

    /**
     * Set to true only by enterCollapsedMode and back to false only by the offset listener, so
     * each layout switch runs once per transition rather than on every scroll callback.
     */
    var collapsed = false
    var pagerAdapter: CategoryPagerAdapter? = null
    /**
     * The category list the current pagerAdapter was built from. It is compared with != (equals),
     * so an equal list re-emitted by the flow reuses the existing adapter.
     */
    private var pagerCategories: Any? = null
    /**
     * Dark gray is only the default; onCreate replaces it with the theme resource colour, and
     * onResume applies it.
     */
    private var scrimColor: Int = Color.DKGRAY

    @Suppress("SpellCheckingInspection")
    private var tag = LibraryFragment::class.java.simpleName

    /**
     * Activity-scoped, so the loading and saved values set here are seen by other fragments of the
     * same activity.
     */
    private val artworksViewModel by activityViewModels<ArtworksViewModel>()

    /**
     * -1 means not yet measured; the first app bar offset callback fills it from totalScrollRange.
     */
    var scrollRange = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every Glide load made through this manager gets the shared default request options and
        // follows this fragment's lifecycle.
        requestManager = Glide.with(this).applyDefaultRequestOptions(ComponentKey.requestOptions)
        // The menu stays off until onActivityCreated turns it back on.
        setHasOptionsMenu(false)

        scrimColor = resources.getColor(R.color.colorPrimarySecondary)

        // The screen starts in expanded mode with a transparent status bar; the offset listener
        // restores this whenever it leaves collapsed mode.
        AndroidUtil.run { requireActivity().setTransparentStatusBar() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = LibraryBinding.inflate(inflater, container, false)
        setupToolbar(binding.toolbar)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)

        // Clearing first means that items added earlier, by this or another fragment, are not
        // shown twice after the home menu is inflated.
        menu.clear()
        menuInflater.inflate(R.menu.home_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == R.id.menu_settings -> {
                // Settings opens as a dialog on the host's fragment manager. The cast requires the
                // host to be HomeActivity.
                SettingsFragment().show(
                    (requireActivity() as HomeActivity).supportFragmentManager,
                    ah0.a(-6110680605320544257L)
                )
            }
            item.itemId == R.id.menu_about -> {
                showAbout()
            }
            item.itemId == R.id.menu_subscription -> {
                showSubscription()
            }
            item.itemId == R.id.menu_privacy_policy -> {
                showPrivacyPolicy()
            }
        }

        // Whichever branch ran, the return value comes from the superclass.
        return super.onOptionsItemSelected(item)
    }


    override fun onResume() {
        super.onResume()

        // The scrim is reapplied on each resume, so it returns after the fragment comes back to
        // the foreground.
        binding.collapsingToolbar.setContentScrimColor(scrimColor)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keeps two category pages on each side of the current one alive, so nearby tabs are not
        // rebuilt when swiping.
        binding.categoriesPager.offscreenPageLimit = 2

        binding.browseButton.isClickable = true
        binding.browseButton.setOnClickListener {
            val directions = LibraryDirections.actionToBrowse()
            (requireActivity() as HomeActivity).navController.navigate(directions)
        }

        (activity as AppCompatActivity).invalidateOptionsMenu()

        (activity as AppCompatActivity).setSupportActionBar(binding.toolbar)

        setUpcontent()

        // Enabled from the start. Back finishes the whole activity instead of popping the
        // navigation back stack.
        val onBackPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                requireActivity().finish()
            }
        }

        // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed and
        // does not outlive it.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, onBackPressedCallback)

        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // Logs one event with two parameters, the second being this class's simple name.
        firebaseAnalytics.logEvent(
            ah0.a(-6110680978982699009L),
            ParametersBuilder().apply {
                param(ah0.a(-6110680927443091457L), ah0.a(-6110680807184007169L))
                param(ah0.a(-6110680751349432321L), LibraryFragment::class.java.simpleName)
            }.bundle
        )
    }

    fun setupSliders(vm: CategoryViewModel){

        // Collection restarts each time the view lifecycle reaches RESUMED and is cancelled when
        // it drops below that state. It starts on IO, and each emission hops to Main for the view
        // work.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {

                // collectLatest abandons the handling of an earlier list if a newer one arrives
                // before it finishes.
                vm.loadSliders().collectLatest {
                    withContext(Dispatchers.Main) {
                        // An empty list leaves the current slides, such as the built-in one from
                        // setUpcontent, in place; a non-empty list replaces all of them.
                        if (it.isNotEmpty()) {
                            adapter.setItems(it.toList())

                            adapter.notifyDataSetChanged()


                            // A new looping scroller is started for every non-empty emission.
                            val sliderController =
                                SliderScroller(requireActivity(), binding.sliderPager)
                            sliderController.setLooping(true)
                            sliderController.start()
                        }

                        // Runs on every emission, empty or not. The saved flag is only ever set to
                        // true here, never cleared.
                        if (Prefs.getBoolean(ah0.a(-6110673926646398977L), false)) {
                            artworksViewModel
                                .saved
                                .setValue(true)
                        }
                    }
                }
            }
        }
    }

    private fun setUpcontent() {
        // Delegated locally but scoped to the activity, so it is the same instance that other
        // activity-scoped users get.
        val vm: CategoryViewModel by activityViewModels()
        // Passed to the adapter so that Glide can learn the target view size for preloading.
        val cache = ViewPreloadSizeProvider<String>()

        val onItemClickListener: ImageListAdapter.ItemClickListener =
            object : ImageListAdapter.ItemClickListener {
                // Dispatches on the slide type: 0 to 2 navigate, 3 opens the slide URL through an
                // Intent, and 5 shows a profile dialog. Any other type and any slide missing its
                // id or url does nothing.
                override fun onItemClick(item: Slider) {
                    when (item.type) {
                        0, 1, 2 -> {
                            if (item.id.isNullOrEmpty()) {
                                return
                            }

                            val currentDestination = (requireActivity() as HomeActivity).navController.currentDestination
                            // Goes to the category only while the categories destination is
                            // current; from anywhere else it navigates to the home graph, and the
                            // item id is not used.
                            if (currentDestination != null && currentDestination.id == R.id.categoriesFragment) {
                                val directions =
                                    LibraryDirections.actionToCategory(item.id)
                                (requireActivity() as HomeActivity).navController.navigate(directions)
                            } else {
                                (requireActivity() as HomeActivity).navController
                                    .navigate(R.id.home_graph)
                            }
                        }
                        3 -> {
                            if (item.url.isNullOrEmpty()) {
                                return
                            }

                            return startActivity(
                                Intent(
                                    ah0.a(-6110675197956718593L),
                                    Uri.parse(item.url),
                                ),
                            )
                        }
                        5 -> {
                            if (item.id.isNullOrEmpty()) {
                                return
                            }

                            val bundle = Bundle()
                            // The slide id reaches UserProfileFragment only through this arguments
                            // bundle.
                            bundle.putString(ah0.a(-6110675133532209153L), item.id)

                            val userProfileFragment = UserProfileFragment()
                            userProfileFragment.arguments = bundle

                            userProfileFragment.show(
                                (requireActivity() as HomeActivity).supportFragmentManager,
                                ah0.a(-6110675051927830529L)
                            )
                        }
                    }
                }
            }

        adapter = ImageListAdapter(
            onItemClickListener,
            (requireActivity() as AppCompatActivity),
            requestManager,
            cache
        )

        // A single type 3 slide, so tapping it opens a URL that ends with this app's package name.
        // The !! throws if appContext is null.
        val list = arrayListOf(
            Slider(
                ah0.a(-6110680029794926593L),
                ah0.a(-6110680025499959297L),
                3,
                ah0.a(-6110680321852702721L) + ColoringApp.appContext!!.packageName,
                null,
            )
        )
        // Shown until setupSliders delivers a non-empty list.
        adapter.setItems(list)
        adapter.notifyDataSetChanged()

        val layoutParams: ViewGroup.LayoutParams = binding.sliderPager.layoutParams
        // Half the screen height in pixels; for example, a 2400 px display gives a 1200 px banner.
        layoutParams.height = resources.displayMetrics.heightPixels / 2
        binding.sliderPager.layoutParams = layoutParams
        binding.sliderPager.setClipToPadding(false)
        binding.sliderPager.adapter = adapter
        // The empty tab configurator only makes the indicator show one dot per banner page.
        TabLayoutMediator(
            binding.sliderIndicator,
            binding.sliderPager
        ) { _: TabLayout.Tab, _: Int -> }.attach()

        binding.categoriesPager.visibility = View.VISIBLE

        // This collection stays active while the view lifecycle is at least CREATED, unlike the
        // sliders, which need RESUMED.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            repeatOnLifecycle(Lifecycle.State.CREATED) {

                vm.observeCategories()
                    .collectLatest {
                        with(it) {
                            when (this) {
                                is Result2.Success -> {
                                    withContext(Dispatchers.Main) {
                                        val categories = this@with.value
                                        if (categories != null) {
                                            // A null or empty list changes nothing, so the pager
                                            // keeps whatever adapter it already had.
                                            if (categories.size > 0) {
                                                logcat(javaClass.simpleName, LogPriority.ERROR) {
                                                    "${ah0.a(-6110675026158026753L)}${categories.size} "
                                                }

                                                // The pager adapter is built again whenever the
                                                // list differs from the one it was built from, so
                                                // the tab titles below match the pages by
                                                // position.
                                                if (pagerAdapter == null || pagerCategories != categories) {
                                                    pagerAdapter = CategoryPagerAdapter(
                                                        this@LibraryFragment,
                                                        categories
                                                    )
                                                    pagerCategories = categories
                                                }

                                                // Reassigned on every non-empty emission, even when
                                                // the adapter object was reused.
                                                binding.categoriesPager.adapter = pagerAdapter

                                                // Tab titles are read by position from the same list
                                                // the adapter was built from, so tab n is labelled
                                                // with categories[n].title.
                                                TabLayoutMediator(
                                                    binding.categoriesTabs,
                                                    binding.categoriesPager
                                                ) { tab: TabLayout.Tab, position: Int ->
                                                    tab.setText(
                                                        categories[position].title
                                                    )
                                                }.attach()
                                            }
                                        }
                                    }
                                }
                                is Result2.Error -> {
                                    // Errors show a short snackbar. Any other Result2 state falls
                                    // through to the empty else branch.
                                    withContext(Dispatchers.Main) {
                                        Snackbar.make(
                                            binding.coordinatorLayout,
                                            R.string.generic_error_message,
                                            Snackbar.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                else -> {}
                            }
                        }

                    }
            }
        }

        // Called only after adapter has been assigned above, which the lateinit field requires.
        setupSliders(vm)

        requireActivity().invalidateOptionsMenu()

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appbar: AppBarLayout?, offset: Int ->
            if (scrollRange == -1) {
                // The !! throws if the callback passes a null AppBarLayout.
                scrollRange = appbar?.totalScrollRange!!
            }

            // Share of the collapsing toolbar that has been scrolled away
            val trigger = abs(offset).toDouble() / binding.collapsingToolbar.height.toDouble()
            // At 70% scrolled or more the shared loading flag turns on. For example, an offset of
            // -420 on a 600 px toolbar gives 0.7, so setLoading(true) is called.
            when {
                trigger < 0.7 -> {
                    artworksViewModel.setLoading(false)
                }
                else -> {
                    artworksViewModel.setLoading(true)
                }
            }

            when {
                // The gap between 0.9 and 0.975 gives hysteresis. On a 600 px toolbar, collapse
                // happens past 585 px scrolled, but expansion waits until the scroll drops below
                // 540 px, so small jitters do not flip the layout back and forth.
                trigger > 0.975 -> {
                    enterCollapsedMode()
                }
                trigger < 0.9 && collapsed -> {
                    collapsed = false
                    logcat(this@LibraryFragment.javaClass.simpleName, LogPriority.ERROR) {
                        ah0.a(-6110677388390039553L)
                    }
                    // Undoes enterCollapsedMode step by step: no system-window fitting, a
                    // re-requested inset pass, then a transparent status bar again.
                    binding.coordinatorLayout.setFitsSystemWindows(false)
                    binding.appBar.setFitsSystemWindows(false)
                    binding.collapsingToolbar.setFitsSystemWindows(false)
                    binding.coordinatorLayout.requestFitSystemWindows()
                    AndroidUtil.run { requireActivity().setTransparentStatusBar() }
                }
            }
        })
    }

    /**
     * Guarded by collapsed, so it acts only on the first callback past the threshold. It snaps the
     * app bar shut without animation and makes the views fit the system windows so that content
     * sits below the status bar.
     */
    private fun enterCollapsedMode(){
        if(!collapsed){
            collapsed = true
            logcat(this.javaClass.simpleName, LogPriority.ERROR) {
                ah0.a(-6110679553053556737L)
            }
            binding.appBar.setExpanded(false, false)
            binding.coordinatorLayout.setFitsSystemWindows(true)
            binding.appBar.setFitsSystemWindows(true)
            binding.collapsingToolbar.setFitsSystemWindows(true)
            binding.coordinatorLayout.requestFitSystemWindows()
            applyStatusBarColor()
        }
    }

    /**
     * Does nothing below API 23. From API 23 to 29 it sets or clears the light-status-bar flag in
     * systemUiVisibility while keeping the other flags. From API 30 it sets the appearance through
     * the insets controller, masked so that only the light-status-bar bit changes. A forceDark
     * value of true selects the light status bar appearance in both paths.
     */
    override fun setLightStatusBar(forceDark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val mode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                if (forceDark) {
                    requireActivity().window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                } else {
                    requireActivity().window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
                }
            } else {
                if (forceDark) {
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                } else {
                    0
                }
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                requireActivity().window.decorView.systemUiVisibility = mode
            } else if (requireActivity().window!=null && requireActivity().window.insetsController!=null){
                requireActivity().window.insetsController?.setSystemBarsAppearance(
                    mode, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                )
            }
        }
    }
}
