/*
 * Shows an artwork on the enhance board and lets the user pick an effect, a filter and an outline
 * colour from three tabs over a view pager. It then exports the result and hands it to another
 * activity. onCreate picks a demo or a regular flow from the package name. Each flow registers one
 * observer on viewModel.state before asking the view model to load the artwork, and then reacts to
 * the status codes that follow. Clicks on OK call exportRaster, and the ok button's enabled flag
 * stays false until the observer sees the export status. The tab index 0, 1 or 2 means effect,
 * filter or outline throughout: in selectTab, in the pager pages, in the default_view reset and in
 * enhanceList.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.activity

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import com.dorratro.coloringbook.sheets.pages.mandala.ui.R
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.base.BaseEnhanceActivity
import com.dorratro.coloringbook.sheets.pages.mandala.ui.model.Enhance
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.analytics.logEvent

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.EffectAdapter
import unnamed.EnhancePagerAdapter
import unnamed.FilterAdapter
import unnamed.OutlineAdapter
import unnamed.ResourceUtils
import unnamed.StorageDirs
import unnamed.StringDecryptor

/**
 * binding, viewModel, launchIntent, appPackageName and the colour, background and animation fields
 * are not declared here and come from the supertype chain. Hilt generates Hilt_EnhanceActivity as
 * the superclass for this entry point.
 */
@AndroidEntryPoint
class EnhanceActivity : Hilt_EnhanceActivity() {
	
	// Status codes: 0 error, 1 progress, 4 artwork loaded, 7 artwork exported
	@SuppressLint("SwitchIntDef")
	fun loadArtworkFromIntent() {
		// The observer closure captures this path, and state 7 hands it to the publish screen.
		// When the extra is absent the path is null, and an export then re-enables OK without
		// publishing.
		val artworkPath =
			if (launchIntent!!.hasExtra("artwork_path")) launchIntent!!.getStringExtra("artwork_path") else null
		
		// The observer is registered before loadArtwork below, so the states that the load
		// produces reach this handler.
		viewModel.state.observe(this) { status ->
			when (status.state) {
				4 -> {
					// A finishing activity ignores the loaded artwork; the board's post runs
					// once the board is attached to the window.
					if (!isFinishing) {
						status.artwork?.let { artwork ->
							binding.enhanceBoard.post {
								// Each extra falls back to a neutral value when it is missing or
								// empty. For example, effect="" becomes "effect_none" and a
								// missing outline becomes "000000".
								val effect = if (launchIntent!!.hasExtra("effect")) launchIntent!!.getStringExtra("effect")
									.let { if (it == null || it.isEmpty()) "effect_none" else it }
									else "effect_none"
								val filter = if (launchIntent!!.hasExtra("filter")) launchIntent!!.getStringExtra("filter")
									.let { if (it == null || it.isEmpty()) "filter_none" else it }
									else "filter_none"
								val outline = if (launchIntent!!.hasExtra("outline")) launchIntent!!.getStringExtra("outline")
									.let { if (it == null || it.isEmpty()) "000000" else it }
									else "000000"
								binding.enhanceBoard.setArtwork(artwork, effect, filter, outline)
								// setup is launched only after the artwork and its saved choices
								// are on the board.
								lifecycleScope.launch(Dispatchers.Main) { setup() }
								binding.okLayout.button.visibility = View.VISIBLE
								binding.statusLayout.statusText.setText(R.string.ui_empty)
								binding.statusLayout.statusContainer.visibility = View.GONE
								// The ad loads only after the artwork is shown and the status view
								// is hidden.
								loadNativeAd()
							}
						}
					}
				}
				
				// A null message hides the whole status container. An empty string keeps the
				// container but hides statusView, and any other text shows it.
				1 -> {
					val message = status.message
					if (message != null) {
						binding.statusLayout.statusText.text = message
						binding.statusLayout.statusView.visibility =
							if (message != "") View.VISIBLE
							else View.GONE
					} else {
						binding.statusLayout.statusText.setText(R.string.ui_empty)
						binding.statusLayout.statusContainer.visibility = View.GONE
					}
				}
				
				0 -> {
					val message = status.message
					// A null error message falls back to the generic something-went-wrong string.
					binding.errorLayout.errorView.showMessage(message ?: ResourceUtils.getString(baseContext, R.string.ui_something_went_wrong))
					binding.statusLayout.statusContainer.visibility = View.GONE
				}
				
				7 -> {
					// Re-enabling OK here is what makes another export possible after onClick
					// disabled it.
					binding.okLayout.button.isEnabled = true
					val thumbPath = status.thumbPath
					if (thumbPath != null && artworkPath != null) {
						startPublishActivity(artworkPath, thumbPath)
					}
				}
			}
		}
		// The load result arrives only through the observer above.
		viewModel.loadArtwork(artworkPath)
		
		var contentId: String? = null
		if (launchIntent!!.hasExtra("content_id")) {
			contentId = launchIntent!!.getStringExtra("content_id")
		}
		// The analytics event is logged only when the launch intent carries a non-null content_id.
		if (contentId != null) {
			Firebase.analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT) { param("content_id", contentId) }
		}
	}
	
	@SuppressLint("SwitchIntDef")
	fun loadDemoFromIntent() {
		val artworkPath =
			if (launchIntent!!.hasExtra("artwork_path")) launchIntent!!.getStringExtra("artwork_path") else null
		// The demo flow reads no effect, filter or outline extras, and sends the export to the
		// finish screen instead of publishing it.
		viewModel.state.observe(this) { status ->
			when (status.state) {
				4 -> {
					status.artwork?.let { artwork ->
						binding.enhanceBoard.post {
							binding.enhanceBoard.setArtwork(artwork)
							
							// All three files must exist before the tabs are built. If any one is
							// missing, the else branch downloads them first.
							if (StorageDirs.fileExists(baseContext, "effects.json")
								&& StorageDirs.fileExists(baseContext, "filters.json")
								&& StorageDirs.fileExists(baseContext, "outlines.json")
							) {
								binding.loadingOverlay.visibility = View.INVISIBLE
								// The order of the list matches tab positions 0, 1 and 2.
								enhanceList = mutableListOf(
									Enhance(
										0,
										ResourceUtils.getString(baseContext, R.string.ui_title_effect)
									),
									Enhance(
										1,
										ResourceUtils.getString(baseContext, R.string.ui_title_filter)
									),
									Enhance(
										2,
										ResourceUtils.getString(baseContext, R.string.ui_title_outlines)
									)
								)
								binding.enhanceLayout.enhanceViewPager.adapter =
									EnhancePagerAdapter(this)
								// With three entries the limit is 2, so every page stays created
								// while the user switches tabs.
								binding.enhanceLayout.enhanceViewPager.offscreenPageLimit =
									enhanceList.size - 1
								binding.enhanceLayout.tabs.visibility = View.VISIBLE
								binding.tabsContainer.visibility = View.VISIBLE
							} else {
								// Setup files are missing, download them first
								binding.tabsContainer.visibility = View.INVISIBLE
								binding.loadingOverlay.visibility = View.VISIBLE
								binding.loadingLayout.visibility = View.VISIBLE
								// setup runs after downloadSetupFiles returns, in the same
								// coroutine on the main thread.
								lifecycleScope.launch(Dispatchers.Main) {
									viewModel.downloadSetupFiles()
									setup()
								}
							}
							binding.okLayout.button.visibility = View.VISIBLE
							binding.statusLayout.statusText.setText(R.string.ui_empty)
							binding.statusLayout.statusView.visibility = View.GONE
						}
					}
				}
				
				1 -> {
					val message = status.message
					if (message != null) {
						binding.statusLayout.statusText.text = message
						binding.statusLayout.statusView.visibility =
							if (message != "") View.VISIBLE
							else View.GONE
					} else {
						binding.statusLayout.statusText.setText(R.string.ui_empty)
						binding.statusLayout.statusContainer.visibility = View.GONE
					}
				}
				
				0 -> {
					val message = status.message
					binding.errorLayout.errorView.showMessage(message ?: ResourceUtils.getString(baseContext, R.string.ui_something_went_wrong))
					binding.statusLayout.statusContainer.visibility = View.GONE
				}
				
				7 -> {
					binding.okLayout.button.isEnabled = true
					// The finish screen opens only when the export produced a thumbnail path.
					status.thumbPath?.let(::startFinishActivity)
				}
			}
		}
		viewModel.loadArtwork(artworkPath)
	}
	
	override fun onBackPressed() {
		// Back first closes a visible error view and only leaves the screen when none is shown.
		if (binding.errorLayout.errorView.isVisible()) binding.errorLayout.errorView.hide() else super.onBackPressed()
	}
	
	override fun onClick(view: View) {
		val id = view.id
		if (id == R.id.action_back) {
			// The back action skips the error-view check that onBackPressed applies.
			super.onBackPressed()
		} else if (id == R.id.action_ok) {
			// The disabled state blocks repeated exports until status 7 re-enables the button.
			if (binding.okLayout.button.isEnabled) {
				binding.okLayout.button.clearAnimation()
				binding.okLayout.button.startAnimation(bounceAnimation)
				binding.okLayout.button.isEnabled = false
				val artworkThumbPath =
					if (launchIntent!!.hasExtra("artwork_thumb_path")) launchIntent!!.getStringExtra("artwork_thumb_path") else null
				// Shadow effects are not exported
				val effect =
					if (binding.enhanceBoard.effect.contains("effect_shadow")) "effect_none"
					else binding.enhanceBoard.effect
				// The filter is passed as is. The outline colour is not part of the export call.
				val filter = binding.enhanceBoard.filter
				viewModel.exportRaster(effect, filter, artworkThumbPath)
			}
		} else if (id == R.id.default_view) {
			// The reset applies to the current tab only. The board goes back to "effect_none",
			// "filter_none" or fill "000000", and the page's adapter loses its selection.
			if (binding.enhanceLayout.tabs.position == 0) {
				binding.enhanceBoard.applyEffect("effect_none")
				// Pages are found by a tag equal to the pager index as a string, for example "1"
				// for the filter page. The cast assumes that page holds the adapter type matching
				// the tab.
				val adapterView =
					binding.enhanceLayout.enhanceViewPager.findViewWithTag<View>(binding.enhanceLayout.enhanceViewPager.currentItem.toString())
				if (adapterView is RecyclerView) {
					val adapter = adapterView.adapter as EffectAdapter?
					if (adapter != null) {
						// -1 marks that no item is selected. notifyDataSetChanged redraws every
						// row so the old highlight disappears.
						adapter.selectedPosition = -1
						adapter.notifyDataSetChanged()
					}
				}
			} else if (binding.enhanceLayout.tabs.position == 1) {
				binding.enhanceBoard.applyFilter("filter_none")
				val adapterView =
					binding.enhanceLayout.enhanceViewPager.findViewWithTag<View>(binding.enhanceLayout.enhanceViewPager.currentItem.toString())
				if (adapterView is RecyclerView) {
					val adapter = adapterView.adapter as FilterAdapter?
					if (adapter != null) {
						adapter.selectedPosition = -1
						adapter.notifyDataSetChanged()
					}
				}
			} else if (binding.enhanceLayout.tabs.position == 2) {
				binding.enhanceBoard.applyFill("000000")
				val adapterView =
					binding.enhanceLayout.enhanceViewPager.findViewWithTag<View>(binding.enhanceLayout.enhanceViewPager.currentItem.toString())
				if (adapterView is RecyclerView) {
					val adapter = adapterView.adapter as OutlineAdapter?
					if (adapter != null) {
						adapter.selectedPosition = -1
						adapter.notifyDataSetChanged()
					}
				}
			}
		} else if (id == R.id.action_effect) {
			selectTab(0)
		} else if (id == R.id.action_filter) {
			selectTab(1)
		} else if (id == R.id.action_outline) {
			selectTab(2)
		} else if (id == R.id.action_retry) {
			// A retry repeats the setup download shown in the demo flow, with the retry layout
			// swapped for the loading layout.
			binding.retryLayout.visibility = View.INVISIBLE
			binding.loadingLayout.visibility = View.VISIBLE
			lifecycleScope.launch(Dispatchers.Main) {
				viewModel.downloadSetupFiles()
				setup()
			}
		} else if (id == R.id.action_error) {
			binding.errorLayout.errorView.hideWithReason(5)
		}
	}
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// A package name containing ".demo" selects the demo flow. appPackageName must be set
		// before this point, or the non-null assertion throws.
		if (appPackageName!!.contains(".demo")) {
			loadDemoFromIntent()
		} else {
			loadArtworkFromIntent()
		}
	}
	
	override fun onDestroy() {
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
	
	fun startFinishActivity(thumbPath: String?) {
		// The target is named by class name within this app's own package, and thumbPath may be
		// null.
		startActivity(
			Intent()
				.setComponent(
					ComponentName(
						applicationContext.packageName,
						"com.dorratro.coloringbook.sheets.pages.mandala.app.activity.FinishActivity"
					)
				)
				.setAction("intent.action.FINISH")
				.putExtra("artwork_thumb_path", thumbPath)
		)
	}
	
	/**
	 * Passes the launch extras on under the keys MakePostActivity reads them by (the category id
	 * under both keys it is read by) and adds the board's current effect, filter and outline;
	 * "position" becomes -1 when the launch intent lacks it.
	 */
	fun startPublishActivity(path: String?, thumbPath: String?) {
		// FLAG_ACTIVITY_CLEAR_TOP brings an existing MakePostActivity in the task to the front and
		// finishes any activities above it, instead of stacking a new copy.
		startActivity(
			Intent()
				.setComponent(
					ComponentName(
						applicationContext.packageName,
						"com.dorratro.coloringbook.sheets.pages.mandala.activities.MakePostActivity"
					)
				)
				.setAction("intent.action.PUBLISH")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
				.putExtra(StringDecryptor.decrypt(-6110607629531217921L), launchIntent!!.getStringExtra("content_id"))
				.putExtra(StringDecryptor.decrypt(-6110596479796117505L), launchIntent!!.getStringExtra("category_id"))
				.putExtra(StringDecryptor.decrypt(-6110597347379511297L), launchIntent!!.getStringExtra("category_id"))
				.putExtra("position", launchIntent!!.getIntExtra("position", -1))
				.putExtra(StringDecryptor.decrypt(-6110597081091538945L), launchIntent!!.getStringExtra("post_id"))
				.putExtra(StringDecryptor.decrypt(-6110606388285669377L), launchIntent!!.getStringExtra("artwork_url"))
				.putExtra(StringDecryptor.decrypt(-6110606706113249281L), path)
				.putExtra(StringDecryptor.decrypt(-6110606792012595201L), thumbPath)
				.putExtra("effect", binding.enhanceBoard.effect)
				.putExtra("filter", binding.enhanceBoard.filter)
				.putExtra("outline", binding.enhanceBoard.colorHex))
	}
	
	fun selectTab(position: Int) {
		// Selecting the tab that is already current does nothing. Otherwise the chosen tab gets
		// the background and white text, and the other two are cleared to gray.
		if (binding.enhanceLayout.tabs.position != position) {
			when (position) {
				0 -> {
					binding.effectTab.background = background
					binding.effectTab.setTextColor(whiteColor)
					binding.filterTab.background = null
					binding.filterTab.setTextColor(grayColor)
					binding.outlineTab.background = null
					binding.outlineTab.setTextColor(grayColor)
				}
				1 -> {
					binding.effectTab.background = null
					binding.effectTab.setTextColor(grayColor)
					binding.filterTab.background = background
					binding.filterTab.setTextColor(whiteColor)
					binding.outlineTab.background = null
					binding.outlineTab.setTextColor(grayColor)
				}
				2 -> {
					binding.effectTab.background = null
					binding.effectTab.setTextColor(grayColor)
					binding.filterTab.background = null
					binding.filterTab.setTextColor(grayColor)
					binding.outlineTab.background = background
					binding.outlineTab.setTextColor(whiteColor)
				}
			}
			// The page switches without a scroll animation. setAt keeps tabs.position in step, and
			// both the check above and the default_view branch read it.
			binding.enhanceLayout.enhanceViewPager.setCurrentItem(position, false)
			binding.enhanceLayout.tabs.setAt(position)
		}
	}
}
