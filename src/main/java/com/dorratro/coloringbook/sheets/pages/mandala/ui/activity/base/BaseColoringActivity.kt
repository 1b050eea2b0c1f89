/*
 * Runs the coloring screen: it inflates one binding and registers itself as listener for the
 * board, palette pager, tabs, navigation, help animation and color creator, routing their events
 * through the shared ColoringViewModel. Palettes arrive through showPaletteTabs, which builds the
 * pager and colored tabs and then posts showPage(0). From there, showPage, the item callbacks and
 * onFillModelChanged keep the view model's selected item, the visible palette page and the board's
 * fill model in step. The tab indicator shares one Handler and hideRunnable: each show restarts a
 * 3000 ms timer that fades it out over 1000 ms. The creator panel keeps its start and end colors
 * in viewModel.defaultColors, and viewModel.filterMode chooses which end the picker edits.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.base

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ScrollView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.dorratro.coloringbook.sheets.pages.mandala.core.colorer.model.RadialGradientModel
import com.dorratro.coloringbook.sheets.pages.mandala.core.view.ArtworkBoard
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.Palette
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.AbstractFrameLayout
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.AbstractView
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.HelpView
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.NavigationLayout
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PaletteLayout
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PaletteTabLayout
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PaletteViewPager
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PickerLayout
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PreviewItemView
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.ColoringViewModel
import com.google.android.material.tabs.TabLayout
import logcat.LogPriority
import logcat.logcat
import unnamed.ActivityBaseColoringBinding
import unnamed.ArtworkRecord
import unnamed.ColorChangeModel
import unnamed.ColorUtils
import unnamed.LinearGradientModel
import unnamed.PaletteAdapter
import unnamed.PaletteWithItems
import unnamed.PreferenceStore
import unnamed.ResourceUtils

/**
 * Being abstract, the class leaves onClick to concrete subclasses, while it implements the other
 * callbacks itself, so one instance receives board, pager, tab, palette, navigation, visibility,
 * tap, help and picker events, all wired in onCreate.
 */
abstract class BaseColoringActivity : BaseAdActivity(),
    View.OnClickListener,
    ArtworkBoard.BoardListener,
    PaletteTabLayout.OnMotionListener,
    ViewPager.OnPageChangeListener,
    PaletteViewPager.OnMotionListener,
    PaletteLayout.OnItemSelectedListener,
    NavigationLayout.NavigationListener,
    AbstractFrameLayout.VisibilityListener,
    AbstractView.TapListener,
    HelpView.HelpListener,
    PickerLayout.OnColorListener {

    /**
     * Inflated in onCreate; because it is lateinit, any callback that reached it before then would
     * throw.
     */
    lateinit var binding: ActivityBaseColoringBinding
    /**
     * Only read in onCreate, where it is dereferenced with !! to set the acceleration flag and
     * fetch the decor view.
     */
    private var appWindow: Window? = null
    /**
     * Set after setContentView in onCreate and used by onWindowFocusChanged to reapply the
     * immersive flags.
     */
    protected var decorView: View? = null
    /**
     * Shared state for the whole screen: palettes, selected item, current category, filterMode and
     * defaultColors are all read and written by the callbacks below.
     */
    val viewModel by viewModels<ColoringViewModel>()
    /**
     * The launching intent, captured once in onCreate; the private setter leaves subclasses
     * read-only access.
     */
    var mReceivedIntent: Intent? = null
        private set
    /**
     * Holds the help-hint flags that onHelp reads and clears; assigned in onCreate from the
     * application context.
     */
    lateinit var preferences: PreferenceStore
        private set
    /**
     * Null until the last step of onCreate; onBoardReset plays it on the undo button.
     */
    var bounceAnimation: Animation? = null
        private set
    /**
     * Created in onCreate on the thread running it; it carries hideRunnable and the posted
     * showFirstPage, and onDestroy drops all its pending messages.
     */
    private var handler: Handler? = null
    /**
     * Fades the tab indicator; every call site that posts it removes any pending copy first.
     */
    private var hideRunnable: Runnable? = null
    /**
     * Empty until onCreate stores getPackageName().
     */
    var appPackage: String = ""
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        appWindow = window
        if (appWindow != null) {
            // The hardware acceleration flag is set only above O_MR1, that is from API 28, and
            // before super.onCreate, while the window still has no content.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                appWindow!!.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            }
        }
        appPackage = getPackageName()
        super.onCreate(savedInstanceState)
        // Preferences and the intent are read after super.onCreate, once the activity is attached.
        preferences = PreferenceStore.getInstance(getApplicationContext())
        mReceivedIntent = getIntent()
        binding = ActivityBaseColoringBinding.inflate(layoutInflater)
        // From here each control reports to this activity: clicks go to onClick, and the generic
        // listeners feed the board, tool panel, menu and picker callbacks below.
        binding.coloringView.setOnGenericListener(this)
        binding.actionLayout.actionBack.setOnClickListener(this)
        binding.actionLayout.actionUndo.setOnClickListener(this)
        binding.actionLayout.actionType.setOnClickListener(this)
        binding.actionLayout.actionRedo.setOnClickListener(this)
        binding.actionLayout.actionReset.setOnClickListener(this)
        binding.palettePanel.btnAction.setOnClickListener(this)
        binding.palettePanel.btnCreate.setOnClickListener(this)
        binding.frameLayout.toolPanel.setOnGenericListener(this)
        binding.frameLayout.menuLayout.setOnGenericListener(this)
        binding.frameLayout.paletteTypeLayout.btnFavorites.setOnClickListener(this)
        binding.frameLayout.paletteTypeLayout.btnColors.setOnClickListener(this)
        binding.frameLayout.paletteTypeLayout.btnTextures.setOnClickListener(this)
        binding.frameLayout.paletteTypeLayout.btnGradients.setOnClickListener(this)
        binding.frameLayout.creatorLayout.btnClose.setOnClickListener(this)
        binding.frameLayout.creatorLayout.btnSave.setOnClickListener(this)
        binding.frameLayout.creatorLayout.startColorView.setOnClickListener(this)
        binding.frameLayout.creatorLayout.startColorView.setOnClickListener(this)
        binding.frameLayout.creatorLayout.endColorView.setOnClickListener(this)
        binding.frameLayout.creatorLayout.pv0.setOnClickListener(this)
        binding.frameLayout.creatorLayout.pv1.setOnClickListener(this)
        binding.frameLayout.creatorLayout.pv2.setOnClickListener(this)
        binding.frameLayout.creatorLayout.pv3.setOnClickListener(this)
        binding.frameLayout.creatorLayout.pv4.setOnClickListener(this)
        binding.frameLayout.topBar.btnBack.setOnClickListener(this)
        binding.actionLayout.actionTool.setOnClickListener(this)
        binding.actionLayout.actionBorder.setOnClickListener(this)
        binding.actionLayout.actionOk.setOnClickListener(this)
        binding.helpAnimationView.setOnHelpListener(this)
        binding.frameLayout.creatorLayout.colorPicker.setOnGenericListener(this)
        // setupWithViewPager makes one tab per adapter page; showPaletteTabs later gives each tab
        // a custom view, and page changes reach showPage through onPageSelected.
        binding.tabBar.tabLayout.setupWithViewPager(binding.palettePanel.viewPager)
        binding.tabBar.tabLayout.setOnMotionListener(this)
        binding.palettePanel.viewPager.addOnPageChangeListener(this)
        binding.palettePanel.viewPager.setOnMotionListener(this)
        binding.palettePanel.navigationLayout.setOnNavigationListener(this)
        // The main creator preview is drawn as a strip, pv1 to pv4 get gradient variants "a" to
        // "d", and pv0 gets no variant.
        binding.frameLayout.creatorLayout.preview.setStrip(true)
        binding.frameLayout.creatorLayout.pv1.setGradientVariant("a")
        binding.frameLayout.creatorLayout.pv2.setGradientVariant("b")
        binding.frameLayout.creatorLayout.pv3.setGradientVariant("c")
        binding.frameLayout.creatorLayout.pv4.setGradientVariant("d")
        // Activating pv0 before first display also sets filterMode and the start and end view
        // visibility through updateControl.
        updateControl(binding.frameLayout.creatorLayout.pv0)
        setContentView(binding.root)
        // The decor view is read after setContentView so that it holds the installed content.
        decorView = appWindow!!.getDecorView()
        handler = Handler()
        // The runnable hands this activity to the companion helper, which reaches the indicator
        // through its binding.
        hideRunnable = Runnable { fadeOutIndicator(this@BaseColoringActivity) }
        bounceAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_bounce)
    }

    override fun onDestroy() {
        // Pending indicator fades and the posted showFirstPage are removed before teardown, so
        // neither runs against the binding afterwards.
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
        // The board is released after super.onDestroy, as the last use of the binding here.
        binding.coloringView.release()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume shows the tab indicator again and rearms its 3000 ms fade.
        restartHideTimer()
    }

    override fun onStart() {
        super.onStart()
    }

    protected override fun onStop() {
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Reapplied each time focus returns, so the layout stays fullscreen with hidden status and
        // navigation bars; with IMMERSIVE_STICKY a swipe only reveals the bars briefly.
        if (hasFocus) {
            decorView!!.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            )
        }
    }

    /**
     * Board taps are claimed only while the tool panel is visible, and onTap then just hides it.
     */
    override fun isTapEnabled(): Boolean {
        return binding.frameLayout.toolPanel.isVisible()
    }

    override fun onTap() {
        binding.frameLayout.toolPanel.hide()
    }

    override fun onShown() {
    }

    /**
     * Page changes from swipes, tabs and the navigation arrows all end up in showPage.
     */
    override fun onPageSelected(position: Int) {
        showPage(position)
    }

    /**
     * Acts only while a help animation is still playing, and step names the hint that finished.
     * Steps 1 and 4 chain: finishing tap-to-fill (1) plays long-press-to-copy with number 4 unless
     * it was already seen, and finishing that plays pinch-to-zoom with number 3, so a first run
     * goes 1, 4, 3. Steps 2 and 3 only mark themselves seen and leave the view hidden.
     */
    override fun onHelp(step: Int) {
        if (binding.helpAnimationView.isAnimating()) {
            binding.helpAnimationView.cancelAnimation()
            binding.helpAnimationView.setVisibility(View.GONE)
            when (step) {
                1 -> {
                    // The flag is cleared before the chain decision, so this hint stays off even
                    // if nothing follows it.
                    preferences!!.putBoolean("should_tap_to_fill_help", false)
                    if (preferences!!.getBoolean("should_long_press_to_copy_help", true)) {
                        binding.helpAnimationView.setAnimation("lottie/lottie_long_press_to_copy.json", 4)
                        binding.helpAnimationView.playAnimation()
                        binding.helpAnimationView.setVisibility(View.VISIBLE)
                    } else {
                        binding.helpAnimationView.clearAnimation()
                        binding.helpAnimationView.setVisibility(View.GONE)
                    }
                }
                2 -> preferences!!.putBoolean("should_slide_to_fill_help", false)
                3 -> preferences!!.putBoolean("should_pinch_to_zoom_help", false)
                4 -> {
                    preferences!!.putBoolean("should_long_press_to_copy_help", false)
                    if (preferences!!.getBoolean("should_pinch_to_zoom_help", true)) {
                        binding.helpAnimationView.setAnimation("lottie/lottie_pinch_to_zoom.json", 3)
                        binding.helpAnimationView.playAnimation()
                        binding.helpAnimationView.setVisibility(View.VISIBLE)
                    } else {
                        binding.helpAnimationView.clearAnimation()
                        binding.helpAnimationView.setVisibility(View.GONE)
                    }
                }
            }
        }
    }

    /**
     * Syncs the view model, the palette page and the tab bar tint with the page at position.
     * Nothing happens until the pager holds a view tagged with that position, which is why
     * showPaletteTabs posts the first call. In mode 0 the page re-highlights the view model's
     * selected item, and the board goes back to fill-with 0.
     */
    @SuppressLint("SwitchIntDef")
    fun showPage(position: Int) {
        val page: View? = binding.palettePanel.viewPager.findViewWithTag(position.toString())
        if (page != null) {
            viewModel.selectPalette(position)
            if (viewModel.currentCategory!!.mode == 0) {
                val view: View? = page.findViewById(R.id.palette_container)
                if (view is PaletteLayout) {
                    view.selectItem(viewModel.selectedItem)
                }
                binding.coloringView.setFillWith(0)
            }
            val drawable: Drawable? = binding.tabBar.tabBackground.getBackground()
            if (drawable != null) {
                val paletteGroup: PaletteWithItems? = viewModel.selectedPalette
                if (paletteGroup != null) {
                    val palette: Palette = paletteGroup.palette
                    val colors: Array<String>? = palette.color
                    // Tint order: the palette's own first color unless it has none or its groupId
                    // is 3, then the first item's first color, then the palette's first color
                    // again. Example: a groupId 3 palette with colors [p] whose first item has [q,
                    // r] tints with q, and with p if that item has no colors. If the palette has
                    // no items, nothing is tinted and the previous filter stays.
                    if (colors != null && colors.size != 0 && palette.groupId != 3L) {
                        drawable.setColorFilter(ColorUtils.parseColor(colors.get(0)), PorterDuff.Mode.SRC_IN)
                    } else {
                        val paletteItems: List<PaletteItem>? = paletteGroup.items
                        if (paletteItems != null && !paletteItems.isEmpty()) {
                            val item: PaletteItem? = paletteItems.get(0)
                            if (item != null) {
                                val defaultColors: Array<String>? = item.colors
                                if (defaultColors != null && defaultColors.size > 0) {
                                    drawable.setColorFilter(ColorUtils.parseColor(defaultColors.get(0)), PorterDuff.Mode.SRC_IN)
                                } else {
                                    val paletteColors: Array<String>? = palette.color
                                    if (paletteColors != null && paletteColors.size > 0) {
                                        drawable.setColorFilter(ColorUtils.parseColor(paletteColors.get(0)), PorterDuff.Mode.SRC_IN)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Read after selectPalette, so the navigation arrows follow the new position.
            binding.palettePanel.navigationLayout.setNavigation(viewModel.previousPalette, viewModel.nextPalette)
        }
    }

    /**
     * Rebuilds the pager and tabs for a new palette list. The indicator is hidden and its fade
     * cancelled first, and the pager is swapped for the loading view; with a null or empty list,
     * or an adapter with no items, the method stops there and the loading view stays visible.
     */
    fun showPaletteTabs(palette: List<PaletteWithItems>?) {
        if (binding.tabBar.indicator.getAlpha() != 0.0f) {
            binding.tabBar.indicator.setAlpha(0.0f)
            binding.tabBar.indicator.setVisibility(View.GONE)
            handler!!.removeCallbacks(hideRunnable!!)
        }
        binding.palettePanel.viewPager.setVisibility(View.INVISIBLE)
        binding.palettePanel.navigationLayout.setVisibility(View.GONE)
        binding.palettePanel.loadingView.setVisibility(View.VISIBLE)
        binding.palettePanel.btnCreate.setVisibility(View.VISIBLE)
        if (palette != null && !palette.isEmpty()) {
            val category: Int = viewModel.currentCategory!!.mode
            // Mode 0 resets the board to fill mode 0 and shows the tap icon on the type button.
            if (category == 0) {
                binding.coloringView.setFillMode(0)
                binding.actionLayout.actionType.setImageResource(R.drawable.ic_tap)
            }
            val paletteAdapter: PaletteAdapter = PaletteAdapter(this, palette)
            val paletteTabs: List<PaletteWithItems>? = paletteAdapter.items
            if (paletteTabs == null || paletteTabs.isEmpty()) {
                return
            }
            binding.palettePanel.viewPager.setAdapter(paletteAdapter)
            // A limit of size - 1 keeps every page alive, so the findViewWithTag lookups in
            // showPage, onGestureEnd and onFillModelChanged can reach pages far from the current
            // one. Example: 5 palettes give a limit of 4.
            binding.palettePanel.viewPager.setOffscreenPageLimit(palette.size - 1)
            run {
                var i: Int = 0
                val len: Int = paletteTabs.size - 1
                // Tabs and adapter items are walked together by index, and an index without a tab
                // is skipped.
                while (i <= len) {
                    val tab: TabLayout.Tab? = binding.tabBar.tabLayout.getTabAt(i)
                    if (tab != null) {
                        val paletteGroup: PaletteWithItems = paletteTabs.get(i)
                        var colors: Array<String> = paletteGroup.palette.color
                        val tabView: View = getLayoutInflater().inflate(R.layout.item_tab, null)
                        val tabTitleText: AppCompatTextView = tabView.findViewById<View>(R.id.title) as AppCompatTextView
                        tabTitleText.setText(paletteGroup.palette.label)
                        // Tab background by palette type, ignoring case: "color" uses a gradient
                        // for two or more colors, a solid color for exactly one, and black for
                        // none. "color_or_gradient" does the same but first takes the first item's
                        // colors when the palette has more than one item. "gradient" always builds
                        // a gradient from the palette colors, and any other type keeps the
                        // inflated layout's background.
                        if ("color".equals(paletteGroup.palette.type, ignoreCase = true)) {
                            if (colors.size >= 2) {
                                tabView.setBackground(ResourceUtils.createGradientDrawable(ColorUtils.parseColors(colors), 0))
                            } else {
                                if (colors.size == 1) {
                                    tabView.setBackgroundColor(ColorUtils.parseColor(colors.get(0)))
                                } else {
                                    tabView.setBackgroundColor(Color.BLACK)
                                }
                            }
                        } else {
                            if ("color_or_gradient".equals(paletteGroup.palette.type, ignoreCase = true)) {
                                val paletteItems: List<PaletteItem>? = paletteGroup.items
                                if (paletteItems != null && paletteItems.size > 1) {
                                    colors = paletteItems.get(0).colors
                                }
                                if (colors.size >= 2) {
                                    tabView.setBackground(ResourceUtils.createGradientDrawable(ColorUtils.parseColors(colors), 0))
                                } else {
                                    if (colors.size == 1) {
                                        tabView.setBackgroundColor(ColorUtils.parseColor(colors.get(0)))
                                    } else {
                                        tabView.setBackgroundColor(Color.BLACK)
                                    }
                                }
                            } else {
                                if ("gradient".equals(paletteGroup.palette.type, ignoreCase = true)) {
                                    tabView.setBackground(ResourceUtils.createGradientDrawable(ColorUtils.parseColors(colors), 0))
                                }
                            }
                        }
                        tab.setCustomView(tabView)
                    }
                    i++
                }
            }
            // Posted so that showPage(0) runs after the layout pass that follows setAdapter; the
            // tag lookup in showPage needs the page views to exist.
            handler!!.post(Runnable { this@BaseColoringActivity.showFirstPage() })
            // After the rebuild, the indicator is shown at full alpha and its 3000 ms fade is
            // rearmed.
            if (binding.tabBar.indicator.getAlpha() != 1.0f) {
                binding.tabBar.indicator.setAlpha(1.0f)
                binding.tabBar.indicator.setVisibility(View.VISIBLE)
                handler!!.removeCallbacks(hideRunnable!!)
                handler!!.postDelayed(hideRunnable!!, 3000L)
            }
            binding.palettePanel.viewPager.setVisibility(View.VISIBLE)
            binding.palettePanel.navigationLayout.setVisibility(View.VISIBLE)
            binding.palettePanel.btnCreate.setVisibility(View.VISIBLE)
            binding.palettePanel.loadingView.setVisibility(View.GONE)
        }
    }

    /**
     * Used only as the posted task from showPaletteTabs.
     */
    private fun showFirstPage() {
        showPage(0)
    }

    /**
     * Treats the last palette as a recent-items list once a board gesture ends. If the selected
     * item is already there (compared with ==), its page scrolls to it. Otherwise the item is
     * inserted at index 0, that palette's tab takes the item's colors, and the view model is told
     * to update the recent list. Example: with 6 palettes the recent list is at index 5 and its
     * page has tag "5".
     */
    override fun onGestureEnd() {
        if (viewModel.palettes == null || viewModel.palettes!!.isEmpty()) {
            return
        }
        val position: Int = viewModel.palettes!!.size - 1
        val selectedPaletteGroup: PaletteWithItems? = viewModel.palettes!!.get(position)
        if (selectedPaletteGroup == null) {
            return
        }
        // Until an item is chosen there is nothing to record as recent.
        val selectedItem: PaletteItem = viewModel.selectedItem ?: return
        // The loop stops at the first equal item; for an empty list exists stays false, so the
        // item is added.
        var exists: Boolean = false
        for (item in selectedPaletteGroup.items) {
            exists = item == selectedItem
            if (exists) {
                break
            }
        }
        if (exists) {
            val page: View? = binding.palettePanel.viewPager.findViewWithTag(position.toString())
            if (page != null) {
                val scrollView: ScrollView = page.findViewById<ScrollView?>(R.id.palette_scroll_view) as ScrollView
                val container: View? = page.findViewById(R.id.palette_container)
                val y: Int = (container as PaletteLayout).getItemOffset(selectedItem)
                // Scrolling is posted so it runs after the layout triggered by getItemOffset, using the
                // offset that getItemOffset returned.
                scrollView.post(Runnable { scrollPaletteToItem(scrollView, y) })
            }
        } else {
            // Inserting at 0 puts the newest item first, and it happens before the page lookup, so
            // the list changes even when no page view is found.
            selectedPaletteGroup.items.add(0, selectedItem)
            val page: View? = binding.palettePanel.viewPager.findViewWithTag(position.toString())
            if (page != null) {
                val container: View? = page.findViewById(R.id.palette_container)
                (container as PaletteLayout).getItemOffset(selectedItem)
                val tab: TabLayout.Tab? = binding.tabBar.tabLayout.getTabAt(position)
                if (tab != null) {
                    val view: View? = tab.customView
                    if (view != null) {
                        val colors: Array<String>? = selectedItem!!.colors
                        if (colors != null) {
                            // One color gives the tab a solid background and two or more give it a
                            // gradient; an empty array leaves the tab unchanged, and a null array
                            // uses the fixed fallback color.
                            if (colors.size == 1) {
                                view.setBackgroundColor(ColorUtils.parseColor(colors.get(0)))
                            } else {
                                if (colors.size >= 2) {
                                    view.setBackground(ResourceUtils.createGradientDrawable(ColorUtils.parseColors(colors), 0))
                                }
                            }
                        } else {
                            view.setBackgroundColor(ColorUtils.parseColor("A8A8A8"))
                        }
                    }
                }
            }
            // Runs whether or not the page or tab was found.
            viewModel.updateRecentPaletteItem()
        }
    }

    /**
     * Picker changes go to one end of the creator's colors: filterMode 0 or 1 writes index 0 and
     * updates the start view and pv0, and filterMode 2 writes the last index and updates the end
     * view. Any other filterMode writes nothing but still redraws the previews below.
     */
    override fun onColorChanged(value: String) {
        when (viewModel.filterMode) {
            0, 1 -> {
                viewModel.defaultColors.set(0, value)
                binding.frameLayout.creatorLayout.startColorView.setColor(value)
                binding.frameLayout.creatorLayout.pv0.setColor(value)
            }
            2 -> {
                viewModel.defaultColors.set(viewModel.defaultColors.size - 1, value)
                binding.frameLayout.creatorLayout.endColorView.setColor(value)
            }
        }
        // The gradient previews redraw from the whole defaultColors list, so they show both ends
        // after either edit.
        binding.frameLayout.creatorLayout.preview.setColor(viewModel.defaultColors)
        binding.frameLayout.creatorLayout.pv1.setColor(viewModel.defaultColors)
        binding.frameLayout.creatorLayout.pv2.setColor(viewModel.defaultColors)
        binding.frameLayout.creatorLayout.pv3.setColor(viewModel.defaultColors)
        binding.frameLayout.creatorLayout.pv4.setColor(viewModel.defaultColors)
    }

    /**
     * Copies an item's colors into the creator. An empty array sets index 0 to "000000", one color
     * sets index 0, and more colors set index 0 to the first and index 1 to the last, so
     * defaultColors must hold at least two entries. Example: [a, b, c] gives index 0 = a and index
     * 1 = c, and b is dropped. A null array leaves defaultColors as is, and the views below still
     * refresh from it.
     */
    fun applyPaletteColors(item: PaletteItem) {
        val colors: Array<String>? = item.colors
        if (colors != null) {
            if (colors.isEmpty()) {
                viewModel.defaultColors.set(0, "000000")
            } else if (colors.size == 1) {
                viewModel.defaultColors.set(0, item.colors.get(0))
            } else {
                viewModel.defaultColors.set(0, item.colors.get(0))
                viewModel.defaultColors.set(1, item.colors.get(item.colors.size - 1))
            }
        }
        // The picker, start view and pv0 show index 0, the end view shows the last index, and the
        // gradient previews get the whole list.
        binding.frameLayout.creatorLayout.colorPicker.setColorWithoutCallback(viewModel.defaultColors.get(0))
        binding.frameLayout.creatorLayout.startColorView.setColor(viewModel.defaultColors.get(0))
        binding.frameLayout.creatorLayout.preview.setColor(viewModel.defaultColors)
        binding.frameLayout.creatorLayout.endColorView.setColor(viewModel.defaultColors.get(viewModel.defaultColors.size - 1))
        binding.frameLayout.creatorLayout.pv0.setColor(viewModel.defaultColors.get(0))
        binding.frameLayout.creatorLayout.pv1.setColor(viewModel.defaultColors)
        binding.frameLayout.creatorLayout.pv2.setColor(viewModel.defaultColors)
        binding.frameLayout.creatorLayout.pv3.setColor(viewModel.defaultColors)
        binding.frameLayout.creatorLayout.pv4.setColor(viewModel.defaultColors)
    }

    /**
     * A plain selection updates the view model and the creator colors and closes the tool panel;
     * unlike the highlight callbacks, it leaves the board's fill model alone.
     */
    override fun onItemSelected(item: PaletteItem?) {
        // showPage re-selects the view model's item, which is null until one is chosen.
        item ?: return
        viewModel.selectPaletteItem(item)
        // In My palette a tap on the free slot ("none", noId) or on the chosen colour lands here,
        // which makes it the creator's item: save adds for noId, else edits; remove detaches it.
        viewModel.setMyPaletteItem(item)
        applyPaletteColors(item)
        binding.frameLayout.toolPanel.hide()
    }

    /**
     * Gives the board the item as its fill model, with fill-with 0. The board changes only in mode
     * 0 and only for "color" and "radial_gradient" items; any other type updates just the view
     * model.
     */
    @SuppressLint("SwitchIntDef")
    override fun onItemHighlighted(item: PaletteItem) {
        viewModel.setMyPaletteItem(item)
        // The item filled with is the selected one that onGestureEnd records as recent.
        viewModel.selectPaletteItem(item)
        if (viewModel.currentCategory!!.mode == 0) {
            when (item.type) {
                "color" -> {
                    binding.coloringView.setFillWith(0)
                    // A color item with no colors fills with black; otherwise its first color is
                    // parsed.
                    val sp: ArtworkRecord = ArtworkRecord(item.id, if (item.colors.isEmpty()) Color.BLACK else ColorUtils.parseColor(item.colors.get(0)))
                    binding.coloringView.setFillModel(sp)
                }
                "radial_gradient" -> {
                    binding.coloringView.setFillWith(0)
                    val length: Int = item.colors.size
                    // A radial gradient always gets at least two colors: none gives black to
                    // black, one gives that color to black, and n colors are parsed in order.
                    // Example: [a] becomes [a, black].
                    val gradientColors: IntArray = if (length == 0) {
                        intArrayOf(Color.BLACK, Color.BLACK)
                    } else if (length == 1) {
                        intArrayOf(ColorUtils.parseColor(item.colors.get(0)), Color.BLACK)
                    } else {
                        IntArray(length) { ColorUtils.parseColor(item.colors.get(it)) }
                    }
                    val rgm: RadialGradientModel = RadialGradientModel(item.id, gradientColors)
                    // radiusCoefficient and stops are taken from the item unchanged.
                    rgm.radiusCoefficient = item.radiusCoefficient
                    rgm.stopArray = item.stops
                    binding.coloringView.setFillModel(rgm)
                }
            }
        }
    }

    /**
     * Same as onItemHighlighted, except the board gets fill-with 1 instead of 0;
     * onFillModelChanged, onFillStart and showPage later set it back to 0.
     */
    @SuppressLint("SwitchIntDef")
    override fun onItemLongSelected(item: PaletteItem) {
        viewModel.setMyPaletteItem(item)
        viewModel.selectPaletteItem(item)
        if (viewModel.currentCategory!!.mode == 0) {
            when (item.type) {
                "color" -> {
                    binding.coloringView.setFillWith(1)
                    val sp: ArtworkRecord = ArtworkRecord(item.id, if (item.colors.isEmpty()) Color.BLACK else ColorUtils.parseColor(item.colors.get(0)))
                    binding.coloringView.setFillModel(sp)
                }
                "radial_gradient" -> {
                    binding.coloringView.setFillWith(1)
                    val length: Int = item.colors.size
                    val gradientColors: IntArray = if (length == 0) {
                        intArrayOf(Color.BLACK, Color.BLACK)
                    } else if (length == 1) {
                        intArrayOf(ColorUtils.parseColor(item.colors.get(0)), Color.BLACK)
                    } else {
                        IntArray(length) { ColorUtils.parseColor(item.colors.get(it)) }
                    }
                    val rgm: RadialGradientModel = RadialGradientModel(item.id, gradientColors)
                    rgm.radiusCoefficient = item.radiusCoefficient
                    rgm.stopArray = item.stops
                    binding.coloringView.setFillModel(rgm)
                }
            }
        }
    }

    /**
     * Searches the palettes for an item matching a fill model reported by the board and, on the
     * first match, highlights it, switches to its palette and scrolls to it. Palettes are scanned
     * in order and items within each, so a duplicate later in the lists is never chosen. The board
     * returns to fill-with 0 even when nothing matches.
     */
    override fun onFillModelChanged(fm: ColorChangeModel) {
        if (viewModel.palettes == null || viewModel.palettes!!.isEmpty()) {
            return
        }
        var itemSelected: Boolean = false
        binding.coloringView.setFillWith(0)

        for (categoryIndex: Int in viewModel.palettes!!.indices) {
            if (itemSelected) break

            val page: View? = binding.palettePanel.viewPager.findViewWithTag<View>(categoryIndex.toString())
            if (page != null) {
                val view: View? = page.findViewById(R.id.palette_container)

                if (view is PaletteLayout) {

                    // Long-tapping is switched off on each page visited: every page up to and
                    // including the matching one, or all pages when nothing matches.
                    view.setLongTapping(false)
                    val itemsInCategory = viewModel.palettes!!.get(categoryIndex).items

                    for (itemInCategory in itemsInCategory) {

                        // Only models whose id equals viewModel.noId and whose type equals the
                        // item's type are compared; all others are skipped.
                        if (fm.id != viewModel.noId || fm.type != itemInCategory.type) {
                            continue
                        }

                        // Compara a assinatura de cores
                        when (fm.type) {

                            "color" -> {
                                val masterColorHex = (fm as ArtworkRecord).hexColor
                                val itemColors = itemInCategory.colors

                                // The hex texts are compared exactly as strings, so the same color
                                // written in another case or format does not match.
                                if (itemColors.isNotEmpty() && masterColorHex == itemColors[0]) {
                                    selectMatchedItem(categoryIndex, page, view, itemInCategory, isRadial = false)
                                    itemSelected = true; break
                                }
                            }

                            "linear_gradient" -> {
                                // A linear model's stopArray is matched entry by entry against the
                                // item's colors; arrays that are empty, differ in length or hold a
                                // null entry never match.
                                val masterArray = (fm as LinearGradientModel).stopArray
                                val targetArray = itemInCategory.colors

                                if (masterArray != null && targetArray != null && masterArray.isNotEmpty() && masterArray.size == targetArray.size) {
                                    var allColorsMatch: Boolean = true

                                    for (i in masterArray.indices) {
                                        val masterColorHex = masterArray[i]
                                        val targetColorHex = targetArray[i]

                                        if (masterColorHex == null || targetColorHex == null || masterColorHex != targetColorHex) {
                                            allColorsMatch = false; break
                                        }
                                    }

                                    if (allColorsMatch) {
                                        selectMatchedItem(categoryIndex, page, view, itemInCategory, isRadial = false)
                                        itemSelected = true; break
                                    }
                                }
                            }

                            "radial_gradient" -> {
                                // A radial model's colorArray follows the same length and
                                // entry-by-entry rules.
                                val masterArray = (fm as RadialGradientModel).colorArray
                                val targetArray = itemInCategory.colors

                                if (masterArray != null && targetArray != null && masterArray.isNotEmpty() && masterArray.size == targetArray.size) {
                                    var allColorsMatch: Boolean = true

                                    for (i in masterArray.indices) {
                                        val masterColorHex = masterArray[i]
                                        val targetColorHex = targetArray[i]

                                        if (masterColorHex == null || targetColorHex == null || masterColorHex != targetColorHex) {
                                            allColorsMatch = false; break
                                        }
                                    }

                                    if (allColorsMatch) {
                                        selectMatchedItem(categoryIndex, page, view, itemInCategory, isRadial = true)
                                        itemSelected = true
                                        break
                                    }
                                }
                            }
                        }

                        // Leaves the item loop after a match, and the outer loop stops at the top
                        // of its next pass.
                        if (itemSelected) break
                    }
                }
            }
        }
    }

    /**
     * The highlight runs onItemHighlighted again, so the board's fill model is replaced by one
     * built from the item. The scroll target comes from getRowTop(itemIndex + 1) and is read
     * before the posted scroll runs; both scroll helpers only set scrollY, so isRadial just picks
     * which of them runs.
     */
    private fun selectMatchedItem(categoryIndex: Int, page: View, view: PaletteLayout, itemInCategory: PaletteItem, isRadial: Boolean) {
        // 1. Destaca o item
        onItemHighlighted(itemInCategory)
        // 2. Muda para a aba correta
        binding.palettePanel.viewPager.setCurrentItem(categoryIndex, true)
        // 3. Calcula a posição vertical para rolar
        val itemIndex: Int = view.findItemIndex(itemInCategory)
        val scrollView: ScrollView = page.findViewById<ScrollView?>(R.id.palette_scroll_view) as ScrollView
        val scrollY: Int = view.getRowTop(itemIndex + 1)

        if (isRadial) {
            scrollView.post(Runnable { scrollPaletteToRadialGradient(scrollView, scrollY) })
        } else {
            scrollView.post(Runnable { scrollPaletteToLinearGradient(scrollView, scrollY) })
        }

    }

    /**
     * When a fill begins, the current page re-highlights the view model's selected item and the
     * board is set back to fill-with 0; both happen only when that page and its PaletteLayout are
     * found.
     */
    override fun onFillStart() {
        val page: View? = binding.palettePanel.viewPager.findViewWithTag(binding.palettePanel.viewPager.currentItem.toString())
        if (page != null) {
            val view: View? = page.findViewById(R.id.palette_container)
            if (view is PaletteLayout) {
                view.selectItem(viewModel.selectedItem)
                binding.coloringView.setFillWith(0)
            }
        }
    }

    /**
     * The action button is visible only while the board reports true.
     */
    override fun onZoomLimitChanged(visible: Boolean) {
        binding.palettePanel.btnAction.setVisibility(if (visible) View.VISIBLE else View.GONE)
    }

    /**
     * The bounce plays only when undo is enabled; clearing all three buttons' animations first
     * makes a running bounce restart from the beginning.
     */
    override fun onBoardReset() {
        if (binding.actionLayout.actionUndo.isEnabled()) {
            binding.actionLayout.actionUndo.clearAnimation()
            binding.actionLayout.actionReset.clearAnimation()
            binding.actionLayout.actionRedo.clearAnimation()
            binding.actionLayout.actionUndo.startAnimation(bounceAnimation)
        }
    }

    /**
     * Index 0 enables undo and index 1 enables redo, so a non-null array needs at least two
     * values; null disables both.
     */
    override fun onFillStateChanged(nextAndPrevious: BooleanArray?) {
        if (nextAndPrevious == null) {
            binding.actionLayout.actionUndo.setEnabled(false)
            binding.actionLayout.actionRedo.setEnabled(false)
        } else {
            binding.actionLayout.actionUndo.setEnabled(nextAndPrevious[0])
            binding.actionLayout.actionRedo.setEnabled(nextAndPrevious[1])
        }
    }

    /**
     * Bounded by getChildCount, the page views attached to the pager, not by the adapter's count;
     * on the first page nothing happens.
     */
    override fun onPrevious() {
        val pageSize: Int = binding.palettePanel.viewPager.getChildCount()
        val currentPageIndex: Int = binding.palettePanel.viewPager.currentItem
        val previousPageIndex: Int = currentPageIndex - 1
        if (previousPageIndex >= 0 && previousPageIndex < pageSize) {
            binding.palettePanel.viewPager.setCurrentItem(previousPageIndex, true)
        }
    }

    /**
     * On the last attached page nothing happens.
     */
    override fun onNext() {
        val pageSize: Int = binding.palettePanel.viewPager.getChildCount()
        val currentPageIndex: Int = binding.palettePanel.viewPager.currentItem
        val nextPageIndex: Int = currentPageIndex + 1
        if (nextPageIndex < pageSize) {
            binding.palettePanel.viewPager.setCurrentItem(nextPageIndex, true)
        }
    }

    /**
     * A motion on the tabs or pager brings the indicator back at full alpha without touching the
     * timer; onMotionEnd then rearms the fade.
     */
    override fun onMotionMove() {
        if (binding.tabBar.indicator.getAlpha() == 1.0f) return
        binding.tabBar.indicator.setAlpha(1.0f)
        binding.tabBar.indicator.setVisibility(View.VISIBLE)
    }

    /**
     * Any pending fade is cancelled, and a new one runs 3000 ms after the motion ends.
     */
    override fun onMotionEnd() {
        handler!!.removeCallbacks(hideRunnable!!)
        handler!!.postDelayed(hideRunnable!!, 3000L)
    }

    /**
     * Shows the indicator and restarts its 3000 ms fade; it does nothing until onCreate has
     * created hideRunnable.
     */
    fun restartHideTimer() {
        if (this.hideRunnable != null) {
            handler!!.removeCallbacks(hideRunnable!!)
            binding.tabBar.indicator.setAlpha(1.0f)
            binding.tabBar.indicator.setVisibility(View.VISIBLE)
            handler!!.postDelayed(hideRunnable!!, 3000L)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    /**
     * The navigation arrows hide while the pager is between pages and return only when it settles
     * exactly on one, with offset 0 and 0 pixels.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positionOffset > 0.0f && positionOffsetPixels > 0) {
            binding.palettePanel.navigationLayout.setNavigationVisible(false)
        } else {
            if (positionOffset == 0.0f && positionOffsetPixels == 0) {
                binding.palettePanel.navigationLayout.setNavigationVisible(true)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    /**
     * A tab pick shows the indicator again and smooth-scrolls the pager, which calls
     * onPageSelected when the position changes.
     */
    override fun onTabSelected(tab: TabLayout.Tab) {
        restartHideTimer()
        binding.palettePanel.viewPager.setCurrentItem(tab.position, true)
    }

    /**
     * Makes the tapped creator preview the active one and sets the picker mode to match it; view
     * must be a PreviewItemView, or the cast throws. A "color" preview sets filterMode 0 and hides
     * the start and end views. A "radial_gradient" preview turns filterMode 0 into 1 and keeps 1
     * or 2 as they are, then loads its end colors into both views. Any other type changes neither
     * filterMode nor those views.
     */
    @SuppressLint("SwitchIntDef")
    fun updateControl(view: View) {
        val previewItemView: PreviewItemView = view as PreviewItemView
        val colors: Array<String>
        when (previewItemView.getType()) {
            "color" -> {
                viewModel.filterMode = 0
                binding.frameLayout.creatorLayout.startColorView.setActive(false)
                binding.frameLayout.creatorLayout.endColorView.setActive(false)
                binding.frameLayout.creatorLayout.colorPicker.setColor(binding.frameLayout.creatorLayout.startColorView.getFirstColor())
                binding.frameLayout.creatorLayout.startColorView.setVisibility(View.INVISIBLE)
                binding.frameLayout.creatorLayout.endColorView.setVisibility(View.INVISIBLE)
                binding.frameLayout.creatorLayout.preview.setType("color")
            }
            "radial_gradient" -> {
                val filterMode: Int = viewModel.filterMode
                if (filterMode == 0 || filterMode == 1) {
                    viewModel.filterMode = 1
                    binding.frameLayout.creatorLayout.startColorView.setActive(true)
                    binding.frameLayout.creatorLayout.endColorView.setActive(false)
                    binding.frameLayout.creatorLayout.colorPicker.setColor(binding.frameLayout.creatorLayout.startColorView.getFirstColor())
                } else {
                    if (filterMode == 2) {
                        viewModel.filterMode = 2
                        binding.frameLayout.creatorLayout.startColorView.setActive(false)
                        binding.frameLayout.creatorLayout.endColorView.setActive(true)
                        binding.frameLayout.creatorLayout.colorPicker.setColor(binding.frameLayout.creatorLayout.endColorView.getFirstColor())
                    }
                }
                // The start and end views take the first two end colors, so at least two are
                // required, and further entries are ignored.
                colors = previewItemView.getEndColors()
                binding.frameLayout.creatorLayout.preview.setType("radial_gradient")
                binding.frameLayout.creatorLayout.startColorView.setColor(colors.get(0))
                binding.frameLayout.creatorLayout.endColorView.setColor(colors.get(1))
                binding.frameLayout.creatorLayout.startColorView.setVisibility(View.VISIBLE)
                binding.frameLayout.creatorLayout.endColorView.setVisibility(View.VISIBLE)
            }
        }
        binding.frameLayout.creatorLayout.pv0.setActive(false)
        binding.frameLayout.creatorLayout.pv1.setActive(false)
        binding.frameLayout.creatorLayout.pv2.setActive(false)
        binding.frameLayout.creatorLayout.pv3.setActive(false)
        binding.frameLayout.creatorLayout.pv4.setActive(false)
        previewItemView.setActive(true)
        // The save button is tagged with the active preview's view id, so a save handler can tell
        // which preview was chosen.
        binding.frameLayout.creatorLayout.btnSave.setTag(view.getId())
    }

    /**
     * Reacts to a panel being hidden, by index: 1, 2, 3 and 4 reload palettes for group ids 2, 0,
     * 1 and 3, 5 closes the activity, and any other index is only logged.
     */
    override fun onHidden(paletteIndex: Int) {
        logcat(TAG, LogPriority.INFO) { "onHide: " + paletteIndex }
        when (paletteIndex) {
            1 -> viewModel.updatePalettes(2L)
            2 -> viewModel.updatePalettes(0L)
            3 -> viewModel.updatePalettes(1L)
            4 -> viewModel.updatePalettes(3L)
            5 -> finish()
        }
    }

    companion object {
        /**
         * Log tag, the class's fully qualified name.
         */
        val TAG: String = BaseColoringActivity::class.java.name

        /**
         * Fades the indicator to alpha 0 over 1000 ms and then makes it INVISIBLE, so it keeps its
         * layout space; showPaletteTabs instead uses GONE when it hides the indicator at once.
         */
        private fun fadeOutIndicator(activity: BaseColoringActivity) {
            activity.binding.tabBar.indicator.animate().alpha(0.0f).setDuration(1000L).setListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    activity.binding.tabBar.indicator.setVisibility(View.INVISIBLE)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            }).start()
        }

        /**
         * The radial, linear and item scroll helpers all set scrollY directly, with no animation.
         */
        private fun scrollPaletteToRadialGradient(scrollView: ScrollView, y: Int) {
            scrollView.setScrollY(y)
        }

        private fun scrollPaletteToLinearGradient(scrollView: ScrollView, y: Int) {
            scrollView.setScrollY(y)
        }

        private fun scrollPaletteToItem(scrollView: ScrollView, y: Int) {
            scrollView.setScrollY(y)
        }
    }
}
