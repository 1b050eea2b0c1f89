package com.dorratro.coloringbook.sheets.pages.mandala.ui

import com.dorratro.coloringbook.sheets.pages.mandala.StartApp
import com.dorratro.coloringbook.sheets.pages.mandala.StartApp.Companion.await
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ArtworksFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.InitFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.OptionsFragment
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.ColoringActivity
import com.dorratro.coloringbook.sheets.pages.mandala.ui.database.PaletteDatabase
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view.PaletteLayout
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.ColoringViewModel
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.time.Duration
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.CertificatePinner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.AppComponent
import unnamed.AuthInterceptor
import unnamed.ColoringViewModelFactory_Factory
import unnamed.ColoringViewModelInjector
import unnamed.LoggingInterceptorFactory
import unnamed.OkHttpClientModule
import unnamed.ServerAddress

/** The colouring jobs of ColoringViewModel, joined as the DI graph joins it, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ColoringTest {
    private lateinit var server: ColoringServer
    private lateinit var app: Application
    private lateinit var appDb: AppDB
    private lateinit var palettes: PaletteDatabase

    @Before
    fun setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        server = ColoringServer.start(0)
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        app = RuntimeEnvironment.getApplication()
        appDb = Room.inMemoryDatabaseBuilder(app, AppDB::class.java).allowMainThreadQueries().build()
        palettes = Room.inMemoryDatabaseBuilder(app, PaletteDatabase::class.java).allowMainThreadQueries().build()
    }

    @After
    fun tearDown() {
        StartApp.end()
        server.stop()
        appDb.close()
        palettes.close()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    private fun viewModel(db: PaletteDatabase = palettes) = ColoringViewModelFactory_Factory.create().also {
        ColoringViewModelInjector.injectContext(it, app)
        ColoringViewModelInjector.injectPaletteDatabase(it, db)
        ColoringViewModelInjector.injectPostDao(it, appDb.postDao)
        ColoringViewModelInjector.injectCurrentUserDao(it, appDb.currentUserDao)
        ColoringViewModelInjector.injectOkHttpClient(it, OkHttpClientModule.provideOkHttpClient(
            CertificatePinner.Builder().build(), AuthInterceptor(), LoggingInterceptorFactory.provideLoggingInterceptor()))
    }


    private fun pageUrl(id: String) = server.baseUrl() + "/coloring/svg/$id.svg"

    /** Starts the screen as ColoringNavigator's intent does; its view model comes from the app's graph. */
    private fun launch(intent: Intent): ColoringActivity =
        Robolectric.buildActivity(ColoringActivity::class.java, intent).setup().get()

    /** The graph's AppDB, where the screen's view model stores its posts. */
    private fun graphDb(): AppDB =
        AppComponent.getAppDb((app as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).get()

    private fun freshColoring(id: String, url: String) = Intent(app, ColoringActivity::class.java)
        .putExtra("artwork_url", url).putExtra("category_id", "c1").putExtra("position", 3).putExtra("content_id", id)

    private fun firstPage(activity: ColoringActivity): PaletteLayout? = activity.binding.palettePanel.viewPager
        .findViewWithTag<View>("0")?.findViewById(R.id.palette_container)

    /** Taps the middle of the page (the centre region). */
    private fun tapMiddle(activity: ColoringActivity) {
        val board = activity.binding.coloringView
        val point = board.artworkToScreen(PointF(board.width / 2f, board.width / 2f))
        val t = SystemClock.uptimeMillis()
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, point.x, point.y, 0))
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, point.x, point.y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nextStarted(activity: Activity): Intent {
        var started: Intent? = null
        await(10_000) { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
    }

    /** A chosen colour fills the page and OK saves it: the intent it opens, once the post (status 9) is stored. */
    private fun colourAndSave(activity: ColoringActivity): Intent {
        await(10_000) { firstPage(activity)?.itemViews?.isNotEmpty() == true }
        firstPage(activity)!!.itemViews[1].performClick()
        tapMiddle(activity)
        activity.binding.actionLayout.actionOk.performClick()
        val started = nextStarted(activity)
        await(10_000) { runBlocking(Dispatchers.IO) { graphDb().postDao.findByUid(started.getStringExtra("post_id")!!) }?.status == 9 }
        return started
    }

    @Test
    fun theScreenFillsATappedRegionWithTheChosenColourThenUndoesAndRedoesIt() {
        val activity = launch(freshColoring("c1-a1", pageUrl("c1-a1")))
        await(10_000) { firstPage(activity)?.itemViews?.isNotEmpty() == true }
        assertTrue(activity.binding.coloringView.hasArtwork())
        val actions = activity.binding.actionLayout

        firstPage(activity)!!.itemViews[1].performClick()
        tapMiddle(activity)
        assertTrue(activity.binding.coloringView.getFillState()[0])
        assertTrue(actions.actionUndo.isEnabled && !actions.actionRedo.isEnabled)

        actions.actionUndo.performClick()
        assertTrue(!actions.actionUndo.isEnabled && actions.actionRedo.isEnabled)
        actions.actionRedo.performClick()
        assertTrue(actions.actionUndo.isEnabled && !actions.actionRedo.isEnabled)
    }

    @Test
    fun okSavesThePostAndOpensEnhanceThePageReopensFromItsSavedPathAndBackReturnsHome() {
        val activity = launch(freshColoring("c1-a1", pageUrl("c1-a1")))
        val enhance = colourAndSave(activity)
        assertEquals("intent.action.ENHANCE", enhance.action)
        val saved = enhance.getStringExtra("artwork_path")!!

        val again = launch(freshColoring("c1-a1", pageUrl("c1-a1")).putExtra("artwork_path", saved).putExtra("post_id", enhance.getStringExtra("post_id")))
        await(10_000) { again.binding.coloringView.hasArtwork() }

        activity.onBackPressed()
        val home = nextStarted(activity)
        assertEquals("com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity", home.component!!.className)
        assertEquals(listOf("c1-a1", "c1", 3), listOf(home.getStringExtra("content_id"), home.getStringExtra("category_id"), home.getIntExtra("position", -1)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anUnreachablePageShowsItsErrorWhoseButtonEndsTheScreenAndAMissingCategoryStopsOk() {
        val activity = launch(freshColoring("missing", pageUrl("missing")))
        val panel = activity.binding.frameLayout.toolPanel
        await(10_000) { panel.isVisible() }
        assertEquals(app.getString(R.string.ui_title_failed_to_load), panel.findViewById<android.widget.TextView>(R.id.message)!!.text.toString())
        activity.binding.frameLayout.topBar.btnBack.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(activity.isFinishing)

        val noCategory = launch(freshColoring("c1-a1", pageUrl("c1-a1")).apply { removeExtra("category_id") })
        assertFalse(runCatching { noCategory.binding.actionLayout.actionOk.performClick() }.isSuccess)
    }

    @Test
    fun palettesComeFromTheServerThenFromTheLocalFile() {
        assertTrue(runBlocking { viewModel().importPalettes() })
        assertEquals(4, palettes.groupPaletteDao().count())
        assertTrue(File(app.filesDir, "palettes.json").exists())

        server.stop()
        val other = Room.inMemoryDatabaseBuilder(app, PaletteDatabase::class.java).allowMainThreadQueries().build()
        assertTrue(runBlocking { viewModel(other).importPalettes() })
        assertEquals(4, other.groupPaletteDao().count())
        other.close()
    }

    /** A tap on the creator's colour square at this fraction of its width and height. */
    private fun pick(activity: ColoringActivity, x: Float, y: Float) {
        val square = activity.binding.frameLayout.creatorLayout.colorPicker.saturationView
        val t = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            square.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x * square.width, y * square.height, 0))
        }
    }

    @Test
    fun ownColoursAreMadeInTheCreatorSavedToMyPaletteOneEditedOneRemovedAndAUsedOneIsRecent() {
        val activity = launch(freshColoring("c1-a1", pageUrl("c1-a1")))
        await(10_000) { firstPage(activity)?.itemViews?.isNotEmpty() == true }
        val frame = activity.binding.frameLayout
        val creator = frame.creatorLayout
        activity.binding.actionLayout.actionTool.performClick()
        frame.paletteTypeLayout.btnFavorites.performClick()
        await(10_000) { firstPage(activity)?.palette?.palette?.label == "Mine" }
        val mine = firstPage(activity)!!
        val db = AppComponent.getPaletteDatabase((app as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).get()
        fun stored() = runBlocking(Dispatchers.IO) { db.groupPaletteDao().findById(3).palettes[0].items }
        fun shown() = mine.itemViews.map { it.item }.filter { it.id != -1L }
        fun create(chosen: PaletteItem?) {
            chosen?.let { item -> mine.itemViews.first { it.item.id == item.id }.performClick() }
            activity.binding.palettePanel.btnCreate.performClick()
            await(10_000) { frame.toolPanel.isVisible() && creator.root.isShown }
        }

        // A gradient made before anything is chosen, then a solid colour on the free slot.
        create(null)
        creator.pv1.performClick()
        pick(activity, 0.2f, 0.3f)
        creator.btnSave.performClick()
        await(10_000) { shown().size == 1 }
        create(mine.itemViews.last().item)
        creator.pv0.performClick()
        pick(activity, 0.8f, 0.3f)
        creator.btnSave.performClick()
        await(10_000) { shown().size == 2 }
        val (gradient, solid) = stored()
        assertEquals(listOf("radial_gradient", "color"), listOf(gradient.type, solid.type))
        assertEquals(listOf(gradient.id, solid.id), shown().map { it.id })

        // The gradient chosen and edited, the solid colour chosen and removed (detached).
        create(gradient)
        creator.pv1.performClick()
        pick(activity, 0.5f, 0.9f)
        creator.btnSave.performClick()
        await(10_000) { !stored()[0].colors.contentEquals(gradient.colors) }
        assertEquals(stored()[0].colors.toList(), shown()[0].colors.toList())
        create(solid)
        creator.btnClose.performClick()
        await(10_000) { stored().none { it.id == solid.id } && shown().none { it.id == solid.id } }

        // A colour of another palette type filled with is recent, in the database and first on the
        // Recent page.
        activity.binding.actionLayout.actionTool.performClick()
        frame.paletteTypeLayout.btnGradients.performClick()
        await(10_000) { firstPage(activity)?.palette?.palette?.label == "Soft" }
        val used = firstPage(activity)!!.itemViews[1].apply { performClick() }.item
        tapMiddle(activity)
        await(10_000) { runBlocking(Dispatchers.IO) { db.paletteItemDao().getRecentItems("") }.any { it.id == used.id } }
        val recent = activity.binding.palettePanel.viewPager.findViewWithTag<View>("1").findViewById<PaletteLayout>(R.id.palette_container)
        assertEquals(used.id, recent.palette.items[0].id)
    }

    @Test
    fun colourAgainOnASavedPageOfTheLibraryOpensItWithItsCategoryAndItsPost() {
        colourAndSave(launch(freshColoring("c1-a1", pageUrl("c1-a1"))))
        val home = StartApp.launch().get()
        await { home.supportFragmentManager.fragments.none { it is InitFragment } }
        val library = home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!
        val grid = { library.childFragmentManager.fragments.filterIsInstance<ArtworksFragment>().firstOrNull { it.category == "c1" }?.view?.findViewById<RecyclerView>(R.id.artworks_list) }
        await { (grid()?.childCount ?: 0) > 0 }
        grid()!!.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<View>(R.id.image_view).performClick()
        await { home.supportFragmentManager.fragments.any { it is OptionsFragment && it.isResumed } }
        home.supportFragmentManager.fragments.filterIsInstance<OptionsFragment>().single().binding.recolorButton.performClick()
        val again = nextStarted(home)

        assertEquals(ColoringActivity::class.java.name, again.component!!.className)
        assertEquals(listOf("c1-a1", "c1"), listOf(again.getStringExtra("content_id"), again.getStringExtra("category_id")))
        val copy = again.getStringExtra("artwork_path")!!
        await(10_000) { runBlocking(Dispatchers.IO) { graphDb().postDao.findByUid(again.getStringExtra("post_id")!!) }?.artworkPath == copy }
        val reopened = launch(again)
        await(10_000) { reopened.binding.coloringView.hasArtwork() }
    }
}
