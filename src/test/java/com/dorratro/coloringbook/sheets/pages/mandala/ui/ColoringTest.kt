package com.dorratro.coloringbook.sheets.pages.mandala.ui

import com.dorratro.coloringbook.sheets.pages.mandala.StartApp.Companion.await
import android.app.Application
import android.content.Intent
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.room.Room
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB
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

    private fun nextStarted(activity: ColoringActivity): Intent {
        var started: Intent? = null
        await(10_000) { started = shadowOf(activity).nextStartedActivity; started != null }
        return started!!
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
        await(10_000) { firstPage(activity)?.itemViews?.isNotEmpty() == true }
        firstPage(activity)!!.itemViews[1].performClick()
        tapMiddle(activity)

        activity.binding.actionLayout.actionOk.performClick()
        val enhance = nextStarted(activity)
        assertEquals("intent.action.ENHANCE", enhance.action)
        val saved = enhance.getStringExtra("artwork_path")!!
        await(10_000) { runBlocking(Dispatchers.IO) { graphDb().postDao.findByUid(enhance.getStringExtra("post_id")!!) }?.status == 9 }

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

    @Test
    fun aColourAddedToMyPaletteIsStoredThenDetachedWhenRemoved() {
        val vm = viewModel()
        runBlocking { vm.importPalettes() }
        val live = vm.observePalettes(3)!!
        await(10_000) { live.value != null }
        vm.selectPalette(0)
        val item = PaletteItem().apply { type = "color"; colors = arrayOf("123456") }
        vm.addPaletteItem(item)
        await(10_000) { vm.artworkStatus.value?.state == 8 }
        val mine = palettes.groupPaletteDao().findById(3).palettes[0]
        assertTrue(mine.items.any { it.id == item.id && it.colors.contentEquals(arrayOf("123456")) })

        vm.setMyPaletteItem(item)
        vm.deleteMyPaletteItem()
        await(10_000) { vm.artworkStatus.value?.state == 9 }
        assertTrue(palettes.groupPaletteDao().findById(3).palettes[0].items.none { it.id == item.id })
    }

    @Test
    fun aUsedColourAppearsInRecent() {
        val vm = viewModel()
        runBlocking { vm.importPalettes() }
        val live = vm.observePalettes(2)!!
        await(10_000) { live.value != null }
        vm.selectPalette(0)
        val used = live.value!![0].items[1]
        vm.selectPaletteItem(used)
        vm.updateRecentPaletteItem()
        await(10_000) { palettes.paletteItemDao().getRecentItems("").any { it.id == used.id } }

        vm.observePalettes(2)
        await(10_000) { live.value != null }
        val recent = live.value!!.last()
        assertEquals("Recent", recent.palette.label)
        assertEquals(used.id, recent.items[0].id)
    }
}
