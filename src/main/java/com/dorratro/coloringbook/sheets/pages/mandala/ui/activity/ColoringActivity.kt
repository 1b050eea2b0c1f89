/*
 * Runs the coloring screen. On creation it reads the launching intent's extras, observes the view
 * model's artworkStatus and loads the artwork on the IO dispatcher, then handles each status state
 * as it arrives: it shows the artwork, updates the loading overlay, records paths and positions,
 * restyles the selected palette tab, or opens the enhance screen after a successful save result. A
 * package name containing ".demo" takes the loadArtworkDemo, onArtworkDemoStatus and
 * showArtworkDemo path. Any other package takes loadArtwork, onArtworkStatus and showArtwork,
 * which also auto-save the post and load a native ad. Every click reaches onClick, which drives
 * the coloring view, the tool panel and the palette creator. The load step and the status updates
 * fill the position, path, url and id fields that the save calls read later, so a load must come
 * before any save.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.activity

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.graphics.PorterDuff.Mode.SRC_IN
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PaletteLayout
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PreviewItemView
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import com.google.firebase.ktx.Firebase
import dagger.hilt.android.AndroidEntryPoint
import java.util.UUID
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import unnamed.Artwork
import unnamed.ArtworkStatus
import unnamed.ColorUtils
import unnamed.ColoringListener
import unnamed.PaletteWithItems
import unnamed.ResourceUtils
import kotlinx.coroutines.Dispatchers

/**
 * binding, viewModel, preferences, appPackage, mReceivedIntent and bounceAnimation are used here
 * but declared outside this class, and so are onItemSelected, updateControl, showPaletteTabs and
 * loadNativeAd.
 */
@AndroidEntryPoint
class ColoringActivity : Hilt_ColoringActivity() {

    ///////////////////////////////////////////////////////////////////////////
    // VARIABLES & PROPERTIES
    ///////////////////////////////////////////////////////////////////////////

    val logTag = ColoringActivity::class.java.name

    /**
     * Index taken from a status in state 2 and passed to both full updateArtwork calls. It stays 0
     * until such a status arrives.
     */
    private var position = 0

    /**
     * Only loadArtwork sets this, from the "artwork_url" extra, so it stays null on the demo path.
     */
    private var artworkUrl: String? = null
    /**
     * Set first from the "artwork_path" extra, then replaced by every status in state 3. The save
     * calls and onDestroy pass whatever value it holds at that moment.
     */
    private var artworkPath: String? = null

    /**
     * Null when the "content_id" extra is missing. It is also sent as a Crashlytics key and handed
     * to the home screen in handleWorkInfo.
     */
    private var contentId: String? = null
    /**
     * After loadArtwork this is never null: it is the "post_id" extra, or a fresh random UUID when
     * that extra is missing or null. On the demo path it stays null.
     */
    private var postId: String? = null

    ///////////////////////////////////////////////////////////////////////////
    // OVERRIDDEN FUNCTIONS
    ///////////////////////////////////////////////////////////////////////////

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logcat(logTag, LogPriority.VERBOSE) { "onAttachedToWindow: fired" }
    }

    /**
     * Back first closes an open tool panel and does nothing else. With the panel closed, demo
     * packages leave at once without saving. Other packages save and leave, but only while the
     * back action is enabled. saveArtworkAndExit disables that action, so repeated presses during
     * a save do nothing until handleWorkInfo enables it again.
     */
    override fun onBackPressed() {
        if (binding.frameLayout.toolPanel.isVisible()) {
            binding.frameLayout.toolPanel.hide()
        } else {
            // The demo build leaves without saving.
            if (appPackage.contains(".demo"))
                super.onBackPressed()
            else if (binding.actionLayout.actionBack.isEnabled)
                saveArtworkAndExit()
        }
    }

    /**
     * All clickable views share this handler, which dispatches on the view id. Ids not listed here
     * are ignored.
     */
    @SuppressLint("SwitchIntDef")
    override fun onClick(view: View) {
        when (view.id) {
            R.id.action_back -> onBackPressed()

            R.id.action_reset -> binding.coloringView.reset()

            // Undo, redo and OK share one pattern. If the pressed button is enabled, any animation
            // on all three is cleared first, so only the pressed one bounces.
            R.id.action_undo -> {
                if (binding.actionLayout.actionUndo.isEnabled) {
                    binding.actionLayout.actionUndo.clearAnimation()
                    binding.actionLayout.actionOk.clearAnimation()
                    binding.actionLayout.actionRedo.clearAnimation()
                    binding.actionLayout.actionUndo.startAnimation(bounceAnimation)
                }
                // This runs whether or not the button is enabled. True selects undo and false
                // selects redo.
                binding.coloringView.undoOrRedo(true)
            }

            R.id.action_redo -> {
                if (binding.actionLayout.actionRedo.isEnabled) {
                    binding.actionLayout.actionUndo.clearAnimation()
                    binding.actionLayout.actionOk.clearAnimation()
                    binding.actionLayout.actionRedo.clearAnimation()
                    binding.actionLayout.actionRedo.startAnimation(bounceAnimation)
                }
                binding.coloringView.undoOrRedo(false)
            }

            // Fill mode changes only when the current category id is 0. In any other category the
            // tap does nothing, and currentCategory must be non-null or the !! throws. Modes -1
            // and 1 both move to 0 and show the tap icon. Mode 0 moves to 1 and shows the slide
            // icon. Any other mode is left as it is. Example: starting from -1, taps give 0, then
            // 1, then 0.
            R.id.action_type -> {
                if (viewModel.currentCategory!!.categoryId == 0) {
                    when (binding.coloringView.getFillMode()) {
                        -1, 1 -> {
                            binding.coloringView.setFillMode(0)
                            binding.actionLayout.actionType.setImageResource(R.drawable.ic_tap)
                        }
                        0 -> {
                            binding.coloringView.setFillMode(1)
                            binding.actionLayout.actionType.setImageResource(R.drawable.ic_slide)

                            // The slide help plays while "should_slide_to_fill_help" is unset or
                            // true. Nothing in this class writes that key, so the help replays
                            // each time mode 1 is chosen until the key is changed elsewhere.
                            if (preferences.getBoolean("should_slide_to_fill_help", true)) {
                                binding.helpAnimationView.setAnimation(
                                        "lottie/lottie_slide_to_fill.json",
                                        2
                                )
                                binding.helpAnimationView.playAnimation()
                                binding.helpAnimationView.visibility = VISIBLE
                            } else {
                                binding.helpAnimationView.clearAnimation()
                                binding.helpAnimationView.visibility = GONE
                            }
                        }
                    }
                }
            }

            // The border is toggled first and its state read back, so the icon and the stored
            // "is_border" key follow the view's actual state. showArtwork reads the same key on
            // the next load.
            R.id.action_border -> {
                binding.coloringView.toggleBorder()
                val show = binding.coloringView.isBorder()
                binding.actionLayout.actionBorder.setImageResource(
                        if (show) R.drawable.ic_border_active
                        else R.drawable.ic_border_inactive
                )
                preferences.putBoolean("is_border", show)
            }

            // OK saves without leaving. The demo path saves only the artwork path. Other packages
            // pass every field with false as the last argument, where saveArtworkAndExit passes
            // true. The "category_id" extra must be present or the !! throws.
            R.id.action_ok -> {
                // OK is disabled while saveArtworkAndExit runs. Status state 6 or handleWorkInfo
                // enables it again.
                if (binding.actionLayout.actionOk.isEnabled) {
                    binding.actionLayout.actionUndo.clearAnimation()
                    binding.actionLayout.actionOk.clearAnimation()
                    binding.actionLayout.actionRedo.clearAnimation()
                    binding.actionLayout.actionOk.startAnimation(bounceAnimation)

                    if (appPackage.contains(".demo")) {
                        // Saves a preview.
                        viewModel.updateArtwork(artworkPath)
                    } else {
                        viewModel.updateArtwork(
                                postId,
                                contentId,
                                intent.getStringExtra("category_id")!!,
                                position,
                                artworkUrl,
                                artworkPath,
                                false
                        )
                    }
                }
            }

            // The tool button toggles the panel: it hides the panel when visible and otherwise
            // opens the tools view.
            R.id.action_tool -> binding.frameLayout.toolPanel.let { if (it.isVisible()) it.hide() else it.showTools() }

            // The palette panel's create button opens the creator, whose add and remove act on the
            // chosen colour (myPaletteItem).
            R.id.btn_create -> binding.frameLayout.toolPanel.showCreator()

            // Each palette type shows exactly one container and closes the tool panel with its
            // reason: 1 to 4 pair with gradient, solid, palette and my palette. Reason 0 follows add
            // or remove, and 5 the error action.
            R.id.gradient -> {
                binding.frameLayout.paletteTypeLayout.gradientContainer.visibility = VISIBLE
                binding.frameLayout.paletteTypeLayout.solidContainer.visibility = GONE
                binding.frameLayout.paletteTypeLayout.paletteContainer.visibility = GONE
                binding.frameLayout.paletteTypeLayout.myPaletteContainer.visibility = GONE
                binding.frameLayout.toolPanel.hideWithReason(1)
            }

            R.id.solid -> {
                binding.frameLayout.paletteTypeLayout.gradientContainer.visibility = GONE
                binding.frameLayout.paletteTypeLayout.solidContainer.visibility = VISIBLE
                binding.frameLayout.paletteTypeLayout.paletteContainer.visibility = GONE
                binding.frameLayout.paletteTypeLayout.myPaletteContainer.visibility = GONE
                binding.frameLayout.toolPanel.hideWithReason(2)
            }

            R.id.palette -> {
                binding.frameLayout.paletteTypeLayout.gradientContainer.visibility = GONE
                binding.frameLayout.paletteTypeLayout.solidContainer.visibility = GONE
                binding.frameLayout.paletteTypeLayout.paletteContainer.visibility = VISIBLE
                binding.frameLayout.paletteTypeLayout.myPaletteContainer.visibility = GONE
                binding.frameLayout.toolPanel.hideWithReason(3)
            }

            R.id.my_palette -> {
                binding.frameLayout.paletteTypeLayout.gradientContainer.visibility = GONE
                binding.frameLayout.paletteTypeLayout.solidContainer.visibility = GONE
                binding.frameLayout.paletteTypeLayout.paletteContainer.visibility = GONE
                binding.frameLayout.paletteTypeLayout.myPaletteContainer.visibility = VISIBLE
                binding.frameLayout.toolPanel.hideWithReason(4)
            }

            R.id.iv_add -> {
                var paletteItem: PaletteItem? = null
                // The save button's tag holds the view id of the selected preview. If it is not an
                // Int, paletteItem stays null, nothing is added or updated, and the panel still
                // closes with reason 0.
                val idx = binding.frameLayout.creatorLayout.btnSave.tag
                if (idx is Int) {
                    // The tag holds a view id, so the preview is looked up by that id inside the
                    // creator layout.
                    val view = binding.frameLayout.creatorLayout.creatorLayout.findViewById<PreviewItemView>(idx)
                    // Type and colours are always copied. A linear gradient adds its stops, and a
                    // radial gradient adds its stops and takes radiusCoefficient from
                    // radialOffset. Any other type, such as a solid colour, carries only type and
                    // colours.
                    paletteItem = PaletteItem().apply {
                        type = view.type
                        colors = view.gradientColors
                        when (type) {
                            "linear_gradient" -> stops = view.gradientStops
                            "radial_gradient" -> {
                                radiusCoefficient = view.radialOffset
                                stops = view.gradientStops
                            }
                        }
                    }
                }
                // An id equal to noId marks an item that is not stored yet, so it is added; so does
                // no chosen item (the creator opened before any was chosen). Otherwise the edit
                // replaces the stored item under the same id.
                if ((viewModel.myPaletteItem?.id ?: viewModel.noId) == viewModel.noId) {
                    paletteItem?.let { viewModel.addPaletteItem(it) }
                } else {
                    paletteItem?.let {
                        // The new item takes over the chosen item's id, so updatePaletteItem
                        // replaces that stored item instead of adding a second one.
                        it.id = viewModel.myPaletteItem!!.id
                        viewModel.updatePaletteItem(it)
                    }
                }
                binding.frameLayout.toolPanel.hideWithReason(0)
            }

            R.id.iv_remove -> {
                // Deletion happens only for a stored item: one with a chosen item whose id differs
                // from noId. With no chosen item, or an unsaved one, only the panel closes.
                if ((viewModel.myPaletteItem?.id ?: viewModel.noId) != viewModel.noId) {
                    viewModel.deleteMyPaletteItem()
                }
                binding.frameLayout.toolPanel.hideWithReason(0)
            }

            // pv_s and pv_e choose which end of the gradient the picker edits: filterMode 1 is the
            // start and 2 is the end. Exactly one of the two views is marked active, and the
            // picker is loaded with that view's first colour so editing starts from its current
            // value.
            R.id.pv_s -> {
                viewModel.filterMode = 1
                binding.frameLayout.creatorLayout.startColorView.setActive(true)
                binding.frameLayout.creatorLayout.endColorView.setActive(false)
                binding.frameLayout.creatorLayout.colorPicker.setColor(binding.frameLayout.creatorLayout.startColorView.getFirstColor())
            }

            R.id.pv_e -> {
                viewModel.filterMode = 2
                binding.frameLayout.creatorLayout.startColorView.setActive(false)
                binding.frameLayout.creatorLayout.endColorView.setActive(true)
                binding.frameLayout.creatorLayout.colorPicker.setColor(binding.frameLayout.creatorLayout.endColorView.getFirstColor())
            }

            // The five preview slots are handled by the inherited updateControl.
            R.id.pv_0, R.id.pv_1, R.id.pv_2, R.id.pv_3, R.id.pv_4 -> {
                super.updateControl(view)
            }

            R.id.action_error -> binding.frameLayout.toolPanel.hideWithReason(5)
        }

    }

    /**
     * After super.onCreate, the package name picks the load path. The same ".demo" test also
     * changes the behaviour of back and OK.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        logcat(logTag, LogPriority.ERROR) { "onCreate: fired" }

        if (appPackage.contains(".demo")) {
            loadArtworkDemo()
        } else {
            loadArtwork()
        }
    }

    /**
     * Every package other than the exact name written here saves a preview on destroy, using only
     * the current artworkPath. Demo packages are included, since their names differ from it. The
     * package written here skips this save.
     */
    override fun onDestroy() {
        super.onDestroy()
        logcat(logTag, LogPriority.VERBOSE) { "onDestroy: fired" }

        if (appPackage != "com.dorratro.coloringbook.sheets.pages.mandala") {
            viewModel.updateArtwork(artworkPath)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logcat(logTag, LogPriority.VERBOSE) { "onDetachedFromWindow: fired" }
    }

    override fun onPause() {
        super.onPause()
        logcat(logTag, LogPriority.VERBOSE) { "onPause: fired" }
    }

    override fun onRestart() {
        super.onRestart()
        logcat(logTag, LogPriority.VERBOSE) { "onRestart: fired" }
    }

    override fun onResume() {
        super.onResume()
        logcat(logTag, LogPriority.VERBOSE) { "onResume: fired" }
    }

    override fun onStart() {
        super.onStart()
        logcat(logTag, LogPriority.VERBOSE) { "onStart: fired" }
    }

    override fun onStop() {
        super.onStop()
        logcat(logTag, LogPriority.VERBOSE) { "onStop: fired" }
    }

    ///////////////////////////////////////////////////////////////////////////
    // CALLBACK FUNCTIONS
    ///////////////////////////////////////////////////////////////////////////

    private fun handleWorkInfo(workInfo: ArtworkStatus?) {
        // Note that the workInfo can be null.
        workInfo?.let { info ->
            logcat(logTag, LogPriority.ERROR) { "workInfo State:  $info" }
            // State 11 ends the screen. HomeActivity in this package is started with
            // FLAG_ACTIVITY_REORDER_TO_FRONT, which brings a running home instance forward instead
            // of stacking a new one. The content id, category id and position (-1 when missing) go
            // with it, the transition animation is turned off, and this activity finishes.
            when (info.state) {
                11 -> {
                    with(Intent()) {
                        component = ComponentName(packageName, "com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity")
                        putExtra("content_id", contentId)
                        putExtra("category_id", intent.getStringExtra("category_id"))
                        putExtra("position", intent.getIntExtra("position", -1))
                        addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                        startActivity(this)
                    }
                    overridePendingTransition(0, 0)
                    finish()
                }
                else -> {
                    // Any other state enables back and OK again after saveArtworkAndExit disabled
                    // them, so the user can retry or leave.
                    binding.actionLayout.actionBack.isEnabled = true
                    binding.actionLayout.actionOk.isEnabled = true
                }
            }
        }
    }

    /**
     * Handles each value of artworkStatus on the full path. States other than 0, 1, 2, 3, 4, 6, 8,
     * 9 and 10 are ignored.
     */
    private fun onArtworkStatus(it: ArtworkStatus) {
        when (it.state) {
            3 -> {
                artworkPath = it.artworkPath
            }
            // State 0 shows the status message, or the generic error string when there is none, in
            // the tool panel, and hides the loading overlay.
            0 -> {
                val msg = it.message
                        ?: ResourceUtils.getString(baseContext, R.string.ui_something_went_wrong)
                logcat(logTag, LogPriority.ERROR) { "loadArtwork: error $msg" }
                binding.frameLayout.toolPanel.showMessage(msg)
                binding.loadingLayout.loadingContainer.visibility = GONE
            }
            2 -> {
                position = it.position
            }
            // State 1 drives the loading overlay. A non-empty message is shown with the overlay
            // visible. An empty message hides the overlay but still sets the text. A null message
            // clears the text and hides the overlay.
            1 -> {
                it.message?.let { msg ->
                    logcat(logTag, LogPriority.ERROR) { "loadArtwork: error $msg" }
                    binding.loadingLayout.loadingText.text = msg
                    binding.loadingLayout.loadingContainer.visibility = if (msg != "") VISIBLE else GONE
                } ?: run {
                    binding.loadingLayout.loadingText.setText(R.string.ui_empty)
                    binding.loadingLayout.loadingContainer.visibility = GONE
                }
            }
            // State 4 carries the artwork. Posting to the coloring view defers showArtwork to the
            // UI thread's queue, after this callback returns. A null artwork is only logged.
            4 -> {
                it.artwork?.let { artwork ->
                    binding.coloringView.post { showArtwork(artwork) }
                } ?: run {
                    logcat(logTag, LogPriority.ERROR) { "loadArtwork: artwork was null" }
                }
            }
            // State 6 is a save result. OK is enabled again and the overlay cleared each time. On
            // success the post is auto-saved and then the enhance screen opens. A failed result
            // stays in place, and a null result is only logged.
            6 -> {
                binding.actionLayout.actionOk.isEnabled = true
                binding.loadingLayout.loadingText.setText(R.string.ui_empty)
                binding.loadingLayout.loadingContainer.visibility = GONE
                it.result?.let { data ->
                    if (data.success) {
                        autoSavePost(data.artwork, data.thumb)
                        startEnhanceActivity(data.artwork, data.thumb)
                        it.result = null
                        // Clearing the result and writing the status back dispatches it again at
                        // once. With the result now null, only the button and overlay reset run,
                        // so a redelivered status cannot open the enhance screen twice.
                        viewModel.artworkStatus.value = it
                    }
                } ?: run {
                    logcat(logTag, LogPriority.ERROR) { "loadArtwork: data was null" }
                }
            }
            // States 8, 9 and 10 follow a palette selection. The page whose tag is paletteIndex as
            // a string (index 2 gives "2") supplies the palette container. The selected item then
            // goes to onItemSelected and getItemOffset, and the tab at that same index is
            // restyled.
            8, 9, 10 -> {
                val range = viewModel.paletteIndex
                val view = binding.palettePanel.viewPager.findViewWithTag<View>(range.toString())
                val container = view.findViewById<PaletteLayout>(R.id.palette_container)
                viewModel.selectedItem?.let { item ->
                    super.onItemSelected(item)
                    container.getItemOffset(item)
                    binding.tabBar.tabLayout.getTabAt(range)?.let { tab ->
                        val indicator: View? = tab.customView
                        val tabDotDrawable: Drawable? = binding.tabBar.tabBackground.background
                        viewModel.selectedPalette?.let { group ->
                            val items = group.items
                            // The tab is styled from the first item of the selected palette. A
                            // null or empty item list leaves both the tab and the dot untouched.
                            if (!items.isNullOrEmpty()) {
                                items[0]?.let { paletteItem ->
                                    paletteItem.colors?.let { colors ->
                                        val size = colors.size
                                        // One colour gives a flat background. Two or more give a
                                        // gradient built from all of them. The tab dot is tinted
                                        // with the first colour in both cases. Example: colours
                                        // [c0, c1] have size 2, so the indicator gets a c0-to-c1
                                        // gradient and the dot is tinted c0.
                                        if (size > 0) {
                                            logcat(logTag, LogPriority.INFO) { "loadArtworkDemo: ${ResourceUtils.join(colors)}" }
                                            if (size == 1) {
                                                indicator?.setBackgroundColor(ColorUtils.parseColor(colors[0]))
                                            } else {
                                                indicator?.background = ResourceUtils.createGradientDrawable(ColorUtils.parseColors(colors), 0)
                                            }
                                            tabDotDrawable?.setColorFilter(ColorUtils.parseColor(colors[0]), SRC_IN)
                                        } else {
                                            // An empty colour list, a null list or a null first
                                            // item all fall back to the fixed "A8A8A8" value for
                                            // both the indicator and the dot.
                                            indicator?.setBackgroundColor(ColorUtils.parseColor("A8A8A8"))
                                            tabDotDrawable?.setColorFilter(ColorUtils.parseColor("A8A8A8"), SRC_IN)
                                        }
                                    } ?: run {
                                        indicator?.setBackgroundColor(ColorUtils.parseColor("A8A8A8"))
                                        tabDotDrawable?.setColorFilter(ColorUtils.parseColor("A8A8A8"), SRC_IN)
                                    }
                                } ?: run {
                                    indicator?.setBackgroundColor(ColorUtils.parseColor("A8A8A8"))
                                    tabDotDrawable?.setColorFilter(ColorUtils.parseColor("A8A8A8"), SRC_IN)
                                }
                            }
                        } ?: run {
                            // With no selected palette, only the indicator is reset; the dot keeps
                            // its previous tint.
                            indicator?.setBackgroundColor(ColorUtils.parseColor("A8A8A8"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs once for each artwork delivered in state 4. The border setting is applied before
     * setArtwork, so the artwork is set with the stored border state already in place. A new
     * ColoringListener bound to this activity replaces the previous one, and the gradient
     * container is the default palette type.
     */
    private fun showArtwork(artwork: Artwork) {
        val isBorder = preferences.getBoolean("is_border", false)
        binding.coloringView.setBorder(isBorder)
        binding.coloringView.setArtwork(artwork)


        viewModel.coloringListener = ColoringListener(this)

        binding.frameLayout.paletteTypeLayout.gradientContainer.visibility = VISIBLE
        binding.frameLayout.paletteTypeLayout.solidContainer.visibility = GONE
        binding.frameLayout.paletteTypeLayout.paletteContainer.visibility = GONE
        binding.frameLayout.paletteTypeLayout.myPaletteContainer.visibility = GONE

        // observePalettes must return non-null or the !! throws. Each list it emits rebuilds the
        // palette tabs through showPaletteTabs.
        viewModel.observePalettes(2)!!.observe(this)  { onPaletteListChanged(it) }

        // Apply border configuration
        binding.actionLayout.actionBorder.setImageResource(
                if (isBorder) R.drawable.ic_border_active
                else R.drawable.ic_border_inactive
        )

        binding.actionLayout.actionBar.visibility = VISIBLE
        binding.coloringView.visibility = VISIBLE
        binding.loadingLayout.loadingText.setText(R.string.ui_empty)
        binding.loadingLayout.loadingContainer.visibility = GONE

        binding.actionLayout.actionBar.visibility = VISIBLE
        binding.coloringView.visibility = VISIBLE
        binding.loadingLayout.loadingText.setText(R.string.ui_empty)
        binding.loadingLayout.loadingContainer.visibility = GONE

        // The tap help plays while "should_tap_to_fill_help" is unset or true. Nothing in this
        // class writes that key.
        if (preferences.getBoolean("should_tap_to_fill_help", true)) {
            binding.helpAnimationView.setAnimation("lottie/lottie_tap_to_fill.json", 1)
            binding.helpAnimationView.playAnimation()
            binding.helpAnimationView.visibility = VISIBLE
        } else {
            binding.helpAnimationView.clearAnimation()
            binding.helpAnimationView.visibility = GONE
        }

        // Only the full path loads a native ad; showArtworkDemo does not.
        loadNativeAd()
    }

    /**
     * Passes the list, null included, on to showPaletteTabs unchanged.
     */
    private fun onPaletteListChanged(it: List<PaletteWithItems>?) {
        showPaletteTabs(it)
    }

    /**
     * Demo counterpart of onArtworkStatus. States 0 and 1 do not log. A null artwork in state 4
     * and a null result in state 6 are dropped silently. A successful save opens the enhance
     * screen through startEnhanceActivityWithArtwork without auto-saving a post.
     */
    private fun onArtworkDemoStatus(it: ArtworkStatus) {
        when (it.state) {
            3 -> {
                artworkPath = it.artworkPath
            }
            4 -> {
                it.artwork?.let { artwork ->
                    binding.coloringView.post { showArtworkDemo(artwork) }
                }
            }
            6 -> {
                binding.actionLayout.actionOk.isEnabled = true
                binding.loadingLayout.loadingText.setText(R.string.ui_empty)
                binding.loadingLayout.loadingContainer.visibility = GONE
                it.result?.let { data ->
                    if (data.success) {
                        startEnhanceActivityWithArtwork(data.artwork, data.thumb)
                        it.result = null
                        // Written back for the same reason as on the full path: the redelivered
                        // status has a null result and cannot open the enhance screen again.
                        viewModel.artworkStatus.value = it
                    }
                }
            }
            2 -> {
                position = it.position
            }
            1 -> {
                it.message?.let { msg ->
                    binding.loadingLayout.loadingText.text = msg
                    binding.loadingLayout.loadingContainer.visibility = if (msg != "") VISIBLE else GONE
                } ?: run {
                    binding.loadingLayout.loadingText.setText(R.string.ui_empty)
                    binding.loadingLayout.loadingContainer.visibility = GONE
                }
            }
            0 -> {
                val msg = it.message
                        ?: ResourceUtils.getString(baseContext, R.string.ui_something_went_wrong)
                binding.frameLayout.toolPanel.showMessage(msg)
                binding.loadingLayout.loadingContainer.visibility = GONE
            }
            // Same tab restyling and fallbacks as states 8 to 10 in onArtworkStatus.
            8, 9, 10 -> {
                val range = viewModel.paletteIndex
                val view = binding.palettePanel.viewPager.findViewWithTag<View>(range.toString())
                val container = view.findViewById<PaletteLayout>(R.id.palette_container)
                viewModel.selectedItem?.let { item ->
                    super.onItemSelected(item)
                    container.getItemOffset(item)
                    binding.tabBar.tabLayout.getTabAt(range)?.let { tab ->
                        val indicator: View? = tab.customView
                        val tabDotDrawable: Drawable? = binding.tabBar.tabBackground.background
                        viewModel.selectedPalette?.let { group ->
                            val items = group.items
                            if (!items.isNullOrEmpty()) {
                                items[0]?.let { paletteItem ->
                                    paletteItem.colors?.let { colors ->
                                        val size = colors.size
                                        if (size > 0) {
                                            logcat(logTag, LogPriority.INFO) { "loadArtworkDemo: ${ResourceUtils.join(colors)}" }
                                            if (size == 1) {
                                                indicator?.setBackgroundColor(ColorUtils.parseColor(colors[0]))
                                            } else {
                                                indicator?.background = ResourceUtils.createGradientDrawable(ColorUtils.parseColors(colors), 0)
                                            }
                                            tabDotDrawable?.setColorFilter(ColorUtils.parseColor(colors[0]), SRC_IN)
                                        } else {
                                            indicator?.setBackgroundColor(ColorUtils.parseColor("A8A8A8"))
                                            tabDotDrawable?.setColorFilter(ColorUtils.parseColor("A8A8A8"), SRC_IN)
                                        }
                                    } ?: run {
                                        indicator?.setBackgroundColor(ColorUtils.parseColor("A8A8A8"))
                                        tabDotDrawable?.setColorFilter(ColorUtils.parseColor("A8A8A8"), SRC_IN)
                                    }
                                } ?: run {
                                    indicator?.setBackgroundColor(ColorUtils.parseColor("A8A8A8"))
                                    tabDotDrawable?.setColorFilter(ColorUtils.parseColor("A8A8A8"), SRC_IN)
                                }
                            }
                        } ?: run {
                            indicator?.setBackgroundColor(ColorUtils.parseColor("A8A8A8"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Same setup as showArtwork, except that palette lists go to onDemoPaletteListChanged and no
     * native ad is loaded.
     */
    private fun showArtworkDemo(artwork: Artwork) {
        val isBorder = preferences.getBoolean("is_border", false)
        binding.coloringView.setBorder(isBorder)
        binding.coloringView.setArtwork(artwork)


        viewModel.coloringListener = ColoringListener(this)

        binding.frameLayout.paletteTypeLayout.gradientContainer.visibility = VISIBLE
        binding.frameLayout.paletteTypeLayout.solidContainer.visibility = GONE
        binding.frameLayout.paletteTypeLayout.paletteContainer.visibility = GONE
        binding.frameLayout.paletteTypeLayout.myPaletteContainer.visibility = GONE

        viewModel.observePalettes(2)!!.observe(this)  { onDemoPaletteListChanged(it) }

        // Apply border configuration
        binding.actionLayout.actionBorder.setImageResource(
                if (isBorder) R.drawable.ic_border_active
                else R.drawable.ic_border_inactive
        )

        binding.actionLayout.actionBar.visibility = VISIBLE
        binding.coloringView.visibility = VISIBLE
        binding.loadingLayout.loadingText.setText(R.string.ui_empty)
        binding.loadingLayout.loadingContainer.visibility = GONE

        if (preferences.getBoolean("should_tap_to_fill_help", true)) {
            binding.helpAnimationView.setAnimation("lottie/lottie_tap_to_fill.json", 1)
            binding.helpAnimationView.playAnimation()
            binding.helpAnimationView.visibility = VISIBLE
        } else {
            binding.helpAnimationView.clearAnimation()
            binding.helpAnimationView.visibility = GONE
        }

    }

    /**
     * Passes the list, null included, on to showPaletteTabs unchanged.
     */
    private fun onDemoPaletteListChanged(it: List<PaletteWithItems>?) {
        showPaletteTabs(it)
    }

    ///////////////////////////////////////////////////////////////////////////
    // HELPER FUNCTIONS
    ///////////////////////////////////////////////////////////////////////////


    /**
     * Saves the artwork and goes back to Home once the work has succeeded.
     */
    fun saveArtworkAndExit() {
        // Back and OK are disabled before the save starts, so no second save or exit can begin
        // while this one runs. handleWorkInfo enables them again when the work ends in a state
        // other than 11.
        binding.loadingLayout.loadingContainer.visibility = GONE
        binding.actionLayout.actionBar.visibility = VISIBLE
        binding.actionLayout.actionBack.isEnabled = false
        binding.actionLayout.actionOk.isEnabled = false

        // True as the last argument marks the save that leaves the screen. A non-null result is
        // observed until handleWorkInfo navigates away. A null result means there is no work, and
        // the activity leaves at once. The "category_id" extra must be present or the !! throws.
        viewModel.updateArtwork(
                postId,
                contentId,
                intent.getStringExtra("category_id")!!,
                position,
                artworkUrl,
                artworkPath,
                true
        )?.let {
            binding.loadingLayout.loadingContainer.visibility = GONE
            it.observe(this) { workInfo -> handleWorkInfo(workInfo) }
        } ?: run {
            // If there is no work to do, it goes back to Home and finishes the activity.
            with(Intent()) {
                // Unlike the intent in handleWorkInfo, this one carries no extras.
                component = ComponentName(packageName, "com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity")
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                startActivity(this)
            }
            overridePendingTransition(0, 0)
            finish()
        }
    }

    /**
     * Builds a new explicit intent for EnhanceActivity in this package with action
     * "intent.action.ENHANCE". The post id comes from the field, so a generated UUID is passed on
     * too. The two paths come from the save result, and every other value is copied from the
     * received intent, with position defaulting to -1. This activity is not finished, so returning
     * from the enhance screen comes back here.
     */
    fun startEnhanceActivity(artworkPath: String?, artworkThumbPath: String?) {
        with(Intent()) {
            component = ComponentName(applicationContext.packageName, "com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.EnhanceActivity")
            action = "intent.action.ENHANCE"
            putExtra("post_id", postId)
            putExtra("category_id", mReceivedIntent!!.getStringExtra("category_id"))
            putExtra("position", mReceivedIntent!!.getIntExtra("position", -1))
            putExtra("content_id", mReceivedIntent!!.getStringExtra("content_id"))

            putExtra("artwork_url", mReceivedIntent!!.getStringExtra("artwork_url"))
            putExtra("artwork_path", artworkPath)
            putExtra("artwork_thumb_path", artworkThumbPath)
            putExtra("effect", mReceivedIntent!!.getStringExtra("effect"))
            putExtra("filter", mReceivedIntent!!.getStringExtra("filter"))
            putExtra("outline", mReceivedIntent!!.getStringExtra("outline"))

            startActivity(this)
        }
    }

    /**
     * Reuses the received intent object itself, changing only its component, its action and the
     * two path extras, so every other extra passes through unchanged. Because this changes
     * mReceivedIntent, later reads of it see the new component and paths.
     */
    fun startEnhanceActivityWithArtwork(artworkPath: String?, artworkThumbPath: String?) {
        with(mReceivedIntent!!) {
            component = ComponentName(applicationContext.packageName, "com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.EnhanceActivity")
            action = "intent.action.ENHANCE"
            putExtra("artwork_path", artworkPath)
            putExtra("artwork_thumb_path", artworkThumbPath)
            startActivity(this)
        }
    }

    @SuppressLint("SwitchIntDef")
    fun loadArtwork() {
        logcat(logTag, LogPriority.ERROR) { "loadArtwork: fired" }

        // Missing extras leave the fields null, and loadArtwork receives all three as
        // they are.
        contentId = if (mReceivedIntent!!.hasExtra("content_id"))
            mReceivedIntent!!.getStringExtra("content_id")
        else
            null

        artworkPath = if (mReceivedIntent!!.hasExtra("artwork_path"))
            mReceivedIntent!!.getStringExtra("artwork_path")
        else
            null

        artworkUrl = if (mReceivedIntent!!.hasExtra("artwork_url"))
            mReceivedIntent!!.getStringExtra("artwork_url")
        else
            null

        // A present but null "post_id" extra also gets a fresh UUID.
        postId = if (mReceivedIntent!!.hasExtra("post_id")){
            mReceivedIntent!!.getStringExtra("post_id") ?: UUID.randomUUID().toString()
        }else{
            UUID.randomUUID().toString()
        }

        // The observer is registered before the load starts, so every status the load posts
        // reaches onArtworkStatus. LiveData delivers them on the main thread while this activity
        // is at least started.
        viewModel.artworkStatus.observe(this) { onArtworkStatus(it) }

        // The load runs on the IO dispatcher inside lifecycleScope, so it is cancelled if the
        // activity is destroyed first. The Crashlytics content_id key is set only after
        // viewModel.loadArtwork returns, and only when contentId is non-null.
        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadArtwork(contentId, artworkPath, artworkUrl)

            contentId?.let {
                Firebase.crashlytics.setCustomKeys {
                    contentId?.let { id -> key("content_id", id) }
                }
            }
        }


    }

    /**
     * The demo path reads only the "artwork_path" extra. contentId, artworkUrl and postId stay
     * null, and the one-argument loadArtwork is used. The observer is registered before the launch
     * for the same reason as in loadArtwork.
     */
    @SuppressLint("SwitchIntDef")
    fun loadArtworkDemo() {
        artworkPath = if (mReceivedIntent!!.hasExtra("artwork_path"))
            mReceivedIntent!!.getStringExtra("artwork_path")
        else
            null

        viewModel.artworkStatus.observe(this) { onArtworkDemoStatus(it) }

        lifecycleScope.launch(Dispatchers.IO) {
            viewModel.loadArtwork(artworkPath)
        }
    }

    /**
     * Launched in the view model's scope, so the save can outlive this activity. The "category_id"
     * and "artwork_url" extras must be present or the save is skipped and logged. Exceptions thrown
     * inside the coroutine are caught and logged there.
     */
    fun autoSavePost(artPath: String, artThumbPath: String) {
        try {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Extras are read inside the coroutine when it runs, not when autoSavePost is
                    // called. The content id comes straight from the received intent, not from the
                    // contentId field, and postId is read from the field at that moment.
                    viewModel.savePost(
                            postId,
                            mReceivedIntent!!.getStringExtra("content_id"),
                            mReceivedIntent!!.getStringExtra("category_id")!!,
                            artThumbPath,
                            artPath,
                            mReceivedIntent!!.getStringExtra("artwork_url")!!
                    )
                } catch (e: Exception) {
                    logcat(logTag, LogPriority.ERROR) { "Auto saving post error $e" }
                }
            }
        } catch (e: Exception) {
            logcat(logTag, LogPriority.ERROR) { "Auto saving post error $e" }
        }

    }


}
