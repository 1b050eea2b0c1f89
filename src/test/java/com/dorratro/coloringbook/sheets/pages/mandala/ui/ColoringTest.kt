package com.dorratro.coloringbook.sheets.pages.mandala.ui

import android.app.Application
import android.os.Looper
import androidx.room.Room
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB
import com.dorratro.coloringbook.sheets.pages.mandala.ui.database.PaletteDatabase
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.ColoringViewModel
import java.io.File
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import okhttp3.CertificatePinner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

    /** Runs the main looper until the condition holds (view-model work runs on Dispatchers.Default). */
    private fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun pageUrl(id: String) = server.baseUrl() + "/coloring/svg/$id.svg"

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
    fun aPageOpensFromItsUrlAndThenFromItsSavedPath() {
        val vm = viewModel()
        runBlocking { vm.loadArtwork("c1-a1", null, pageUrl("c1-a1")) }
        await { vm.artworkStatus.value?.state == 4 }
        val path = vm.artworkStatus.value!!.artworkPath
        assertNotNull(vm.artworkStatus.value!!.artwork)
        assertTrue(File(path).length() > 0)

        val again = viewModel()
        runBlocking { again.loadArtwork("c1-a1", path, null) }
        await { again.artworkStatus.value?.state == 4 }
        assertNotNull(again.artworkStatus.value!!.artwork)
    }

    @Test
    fun anUnreachablePageEndsInTheLoadError() {
        val vm = viewModel()
        runBlocking { vm.loadArtwork("missing", null, pageUrl("missing")) }
        await { vm.artworkStatus.value != null }
        assertEquals(0, vm.artworkStatus.value!!.state)
        assertEquals(app.getString(R.string.ui_title_failed_to_load), vm.artworkStatus.value!!.message)
    }

    @Test
    fun aColourAddedToMyPaletteIsStoredThenDetachedWhenRemoved() {
        val vm = viewModel()
        runBlocking { vm.importPalettes() }
        val live = vm.observePalettes(3)!!
        await { live.value != null }
        vm.selectPalette(0)
        val item = PaletteItem().apply { type = "color"; colors = arrayOf("123456") }
        vm.addPaletteItem(item)
        await { vm.artworkStatus.value?.state == 8 }
        val mine = palettes.groupPaletteDao().findById(3).palettes[0]
        assertTrue(mine.items.any { it.id == item.id && it.colors.contentEquals(arrayOf("123456")) })

        vm.setMyPaletteItem(item)
        vm.deleteMyPaletteItem()
        await { vm.artworkStatus.value?.state == 9 }
        assertTrue(palettes.groupPaletteDao().findById(3).palettes[0].items.none { it.id == item.id })
    }

    @Test
    fun aUsedColourAppearsInRecent() {
        val vm = viewModel()
        runBlocking { vm.importPalettes() }
        val live = vm.observePalettes(2)!!
        await { live.value != null }
        vm.selectPalette(0)
        val used = live.value!![0].items[1]
        vm.selectPaletteItem(used)
        vm.updateRecentPaletteItem()
        await { palettes.paletteItemDao().getRecentItems("").any { it.id == used.id } }

        vm.observePalettes(2)
        await { live.value != null }
        val recent = live.value!!.last()
        assertEquals("Recent", recent.palette.label)
        assertEquals(used.id, recent.items[0].id)
    }
    @Test
    fun okSavesTheColouredPageTheThumbnailAndThePostAndLeavingReportsEleven() {
        val vm = viewModel()
        runBlocking { vm.loadArtwork("c1-a1", null, pageUrl("c1-a1")) }
        await { vm.artworkStatus.value?.state == 4 }
        val path = vm.artworkStatus.value!!.artworkPath

        vm.updateArtwork("p1", "c1-a1", "c1", 0, pageUrl("c1-a1"), path, false)
        await { vm.artworkStatus.value?.state == 6 }
        val result = vm.artworkStatus.value!!.result
        assertTrue(File(result.artwork).name.startsWith("m_c1-a1_") && File(result.artwork).length() > 0)
        assertTrue(File(result.thumb).name.startsWith("t_c1-a1_") && File(result.thumb).length() > 0)
        val post = appDb.postDao.findByUid("p1")!!
        assertEquals(9, post.status)
        assertEquals(result.thumb, post.thumb)

        val leaving = vm.updateArtwork("p1", "c1-a1", "c1", 0, pageUrl("c1-a1"), path, true)!!
        await { leaving.value?.state == 11 }
    }
}
