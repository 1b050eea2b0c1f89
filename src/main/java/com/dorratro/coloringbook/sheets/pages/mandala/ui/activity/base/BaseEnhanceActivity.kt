/*
 * Abstract base activity for an enhance screen, built around a generated view binding and an
 * EnhanceViewModel. onCreate inflates the binding, sizes the editor container from a stored
 * integer, routes clicks and touch events from the editor and error panel back to this activity,
 * and schedules one delayed bounce on the done button. A subclass runs the suspend setup, which
 * either shows a retry panel or builds three tabs and attaches the pager. A touch on the editor
 * cancels the pending bounce, and onDestroy also removes it so it cannot run afterwards.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.base

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.activity.viewModels
import com.dorratro.coloringbook.sheets.pages.mandala.ui.R
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Enhance
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.AbstractFrameLayout
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.AbstractLayout
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.AbstractView
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.EnhanceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat
import unnamed.EnhanceBinding
import unnamed.EnhancePagerAdapter
import unnamed.PreferenceStore
import unnamed.ResourceUtils
import unnamed.StorageDirs

abstract class BaseEnhanceActivity : BaseAdActivity(),
        View.OnClickListener,
        AbstractLayout.TouchListener,
        AbstractFrameLayout.VisibilityListener,
        AbstractView.TapListener {
    /**
     * Assigned in onCreate before any listener is registered, so callbacks that read it must not
     * arrive before onCreate.
     */
    lateinit var binding: EnhanceBinding

    val viewModel: EnhanceViewModel by viewModels()
    var decorView: View? = null
    var launchIntent: Intent? = null
    var preferences: PreferenceStore? = null
    var bounceAnimation: Animation? = null
    /**
     * Assigned only on the successful path of setup; reading it before that, or after setup takes
     * the retry path, throws UninitializedPropertyAccessException.
     */
    lateinit var enhanceList: List<Enhance>
    var appPackageName: String? = null
    var handler: Handler? = null
    var animationRunnable: Runnable? = null
    var background: Drawable? = null
    /**
     * Both colors are filled in onCreate and stay 0 until then.
     */
    var whiteColor = 0
    var grayColor = 0

    override fun isTapEnabled(): Boolean {
        // A tap beside the error panel counts only while the panel is shown.
        return binding.errorLayout.errorView.isVisible()
    }

    /**
     * Only type 5 finishes the activity; any other value is only logged.
     */
    override fun onHidden(type: Int) {
        logcat(TAG, LogPriority.INFO) { "onHide: $type" }
        when (type) {
            5 -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        appPackageName = getPackageName()
        super.onCreate(savedInstanceState)
        launchIntent = getIntent()
        preferences = PreferenceStore.getInstance(applicationContext)
        binding = EnhanceBinding.inflate(
                getLayoutInflater()
        )
        // Falls back to 96 when the key is absent; the container takes 96% of the stored value on
        // each side.
        val editorLength = preferences!!.getInt("d_w_p", 96)
        // Example: a stored 1000 gives (1000 * 0.96f).toInt() = 960, and the default 96 gives
        // 92.16, truncated to 92, for a square centred in its parent.
        val lp = RelativeLayout.LayoutParams(
                (editorLength * 0.96f).toInt(),
                (editorLength * 0.96f).toInt()
        )
        lp.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding.editorContainer.layoutParams = lp
        binding.okLayout.titleText.setText(R.string.ui_title_enhance)
        binding.okLayout.backButton.setOnClickListener(this)
        binding.okLayout.button.setOnClickListener(this)
        binding.enhanceLayout.defaultView.setOnClickListener(this)
        binding.editorView.setOnGenericListener(this)
        binding.effectTab.setOnClickListener(this)
        binding.filterTab.setOnClickListener(this)
        binding.outlineTab.setOnClickListener(this)
        binding.retryButton.setOnClickListener(this)
        binding.errorLayout.touchView.setOnGenericListener(this)
        binding.errorLayout.errorView.setOnGenericListener(this)
        binding.errorLayout.closeButton.setOnClickListener(this)
        setContentView(binding.root)
        decorView = getWindow().decorView
        bounceAnimation = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.anim_bounce
        )
        background = ResourceUtils.getDrawable(this, R.drawable.bg_tab)
        whiteColor = ResourceUtils.getColor(this, android.R.color.white)
        grayColor = ResourceUtils.getColor(this, R.color.ui_gray_light)
        // Created on the thread running onCreate, so the runnable is posted to that thread's
        // looper.
        handler = Handler()
        // Draws attention to the done button after a delay
        animationRunnable = Runnable {
            if (!isFinishing && binding.okLayout != null) {
                binding.okLayout.button.clearAnimation()
                binding.okLayout.button.startAnimation(
                        AnimationUtils.loadAnimation(applicationContext, R.anim.anim_trigger)
                )
            }
        }
        // Fires once, 8 seconds after creation, unless a touch on the editor (onTouchDown) removes it
        // first.
        handler!!.postDelayed(animationRunnable!!, 8000)
    }

    /**
     * Removing the callback first keeps the 8-second bounce from firing after the activity is
     * gone.
     */
    override fun onDestroy() {
        if (handler != null && animationRunnable != null) {
            handler!!.removeCallbacks(animationRunnable!!)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Immersive sticky fullscreen with hidden navigation
            decorView!!.systemUiVisibility = 5894
        }
    }

    /**
     * Called only when isTapEnabled returned true, meaning the error view was visible.
     */
    override fun onTap() {
        binding.errorLayout.errorView.hide()
    }

    /**
     * The file checks run on the caller's dispatcher; only the view updates move to
     * Dispatchers.Main.
     */
    suspend fun setup() {
        if (!StorageDirs.fileExists(baseContext, "effects.json")
                || !StorageDirs.fileExists(baseContext, "filters.json")
                || !StorageDirs.fileExists(baseContext, "outlines.json")) {
            // If any of the three files is missing, the tabs are hidden, the retry panel is shown
            // inside the loading overlay, and the method returns without setting enhanceList.
            withContext(Dispatchers.Main) {
                binding.enhanceLayout.defaultView.visibility = View.GONE
                binding.tabsContainer.visibility = View.INVISIBLE
                binding.messageText.setText(R.string.ui_something_went_wrong)
                binding.retryButton.setText(R.string.ui_title_retry)
                binding.retryLayout.visibility = View.VISIBLE
                binding.loadingLayout.visibility = View.GONE
                binding.loadingOverlay.visibility = View.VISIBLE
            }
            return
        }
        withContext(Dispatchers.Main) {
            binding.loadingOverlay.visibility = View.INVISIBLE
            // The ids 0, 1 and 2 follow the effect, filter and outline tab order, and the list is
            // set before the pager adapter is attached.
            enhanceList = listOf(
                    Enhance(0, ResourceUtils.getString(baseContext, R.string.ui_title_effect)),
                    Enhance(1, ResourceUtils.getString(baseContext, R.string.ui_title_filter)),
                    Enhance(2, ResourceUtils.getString(baseContext, R.string.ui_title_outlines))
            )
            binding.enhanceLayout.enhanceViewPager.adapter = EnhancePagerAdapter(this@BaseEnhanceActivity)
            // With three entries the limit is 2, so every page stays alive whichever one is
            // selected.
            binding.enhanceLayout.enhanceViewPager.offscreenPageLimit = enhanceList.size - 1
            binding.enhanceLayout.defaultView.visibility = View.VISIBLE
            binding.tabsContainer.visibility = View.VISIBLE
        }
    }

    /**
     * Skipped while finishing; otherwise the first touch removes the pending bounce and stops any
     * animation already on the button, and later touches only clear the animation again.
     */
    override fun onTouchDown() {
        if (isFinishing) {
            return
        }
        if (handler != null && animationRunnable != null) {
            handler!!.removeCallbacks(animationRunnable!!)
            if (binding.okLayout != null) {
                binding.okLayout.button.clearAnimation()
            }
        }
    }

    override fun onShown() {}

    companion object {
        val TAG = BaseEnhanceActivity::class.java.name
    }
}
