/*
 * Tests the start and home screens under Robolectric from the launcher path, against a
 * ColoringServer started for each test. Its address is passed through a system property. online()
 * switches the shadow network and broadcasts the change as a sticky intent. The other helpers find
 * the current navigation screen, wait for page grids, gather visible texts, count welcome dialogs,
 * and plant older saved works. Tests that launch twice call StartApp.end in between. Files,
 * preferences and databases persist across both launches within one test, which is what the
 * second-launch, import and offline-slide tests rely on.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.viewpager2.widget.ViewPager2
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.StartApp.Companion.await
import com.dorratro.coloringbook.sheets.pages.mandala.StartApp.Companion.settle
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ArtworksFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.InitFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.ColoringActivity
import com.google.android.material.tabs.TabLayout
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.OffsetDateTime
import unnamed.AppComponent
import unnamed.Prefs
import unnamed.ServerAddress
import unnamed.StorageDirs
import unnamed.StringDecryptor

/** The start and the home screen, from LaunchActivity on, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var server: ColoringServer
    /**
     * One application instance serves the whole test, across launches.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ColoringServer.start(0)
        // Set before any launch, so every start of the app sees the server's address.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        StartApp.end()
        server.stop()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    private fun online(on: Boolean) {
        // Flags the shadow's default network as active or not.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(on)
        // Sticky, as the system's: a receiver registered later gets the last one at once.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !on))
    }

    /**
     * Setup counts as done once no InitFragment remains in the activity's fragment manager.
     */
    private fun setUpDone(home: HomeActivity) = home.supportFragmentManager.fragments.none { it is InitFragment }

    /** HomeActivity from the launcher, past its first-run setup. */
    private fun started(): ActivityController<HomeActivity> = StartApp.launch().also { c -> await { setUpDone(c.get()) } }

    /**
     * Counts rows with raw SQL. use closes the cursor, and moveToFirst puts it on the single
     * result row.
     */
    private fun count(db: RoomDatabase, table: String) =
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    private fun screen(home: HomeActivity): Fragment =
        home.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /** A category's page grid on a screen, once its pages are in. */
    private fun pages(screen: Fragment, category: String): RecyclerView {
        // The lambda looks the grid up again on every call, since fragments and views can change
        // while the test waits.
        val grid = { screen.childFragmentManager.fragments.filterIsInstance<ArtworksFragment>().firstOrNull { it.category == category }?.view?.findViewById<RecyclerView>(R.id.artworks_list) as RecyclerView? }
        // Waits for the adapter to hold items and for children to be laid out, so
        // findViewHolderForAdapterPosition can return a holder.
        await { (grid()?.adapter?.itemCount ?: 0) > 0 && grid()!!.childCount > 0 }
        return grid()!!
    }

    /**
     * Walks the view tree depth-first and collects the text of every TextView. Other views add
     * nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    /** The first run's welcome dialogs shown so far. */
    private fun welcomes() = ShadowDialog.getShownDialogs().count { it.findViewById<TextView>(R.id.title)?.text == app.getString(R.string.thanks) }

    /** A work an older version of the app saved in the folder checkLocalPosts scans, for a page of the stand-in. */
    private fun olderLocalWork(pageId: String) {
        // Creates a folder for the page under filesDir and writes an empty JSON object and a
        // minimal SVG into it, under names built from decrypted pieces.
        val dir = File(File(app.filesDir, StringDecryptor.decrypt(-6110543136302301185L)), pageId).apply { mkdirs() }
        File(dir, "w_1" + StringDecryptor.decrypt(-6110542569366618113L) + StringDecryptor.decrypt(-6110543346755698689L) + StringDecryptor.decrypt(-6110542685330735105L)).writeText("{}")
        File(dir, StringDecryptor.decrypt(-6110542809884786689L) + "1" + StringDecryptor.decrypt(-6110542779820015617L)).writeText("<svg/>")
    }

    private fun tapPage(grid: RecyclerView, position: Int) =
        grid.findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<View>(R.id.image_view).performClick()

    @Test
    fun firstRunFetchesTheSetupImportsPalettesDownloadsTheFilesStoresCategoriesAndDismisses() {
        val home = StartApp.launch().get()
        // A fresh install shows the setup sheet right after launch.
        assertTrue(home.supportFragmentManager.fragments.any { it is InitFragment })
        await { setUpDone(home) }

        // The setup is requested exactly once.
        assertEquals(1, server.served("setup"))
        val graph = (home.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        assertTrue(count(AppComponent.getPaletteDatabase(graph).get(), "palette_item") > 0)
        // The server's setup yields three categories.
        assertEquals(3, count(AppComponent.getAppDb(graph).get(), "artwork_categories"))
        for (name in listOf("palettes.json", "filters.json", "outlines.json", "effects.json")) {
            assertTrue(name, StorageDirs.getFile(app, name).length() > 0)
        }
        // The is_start flag marks the first run as finished.
        assertTrue(Prefs.getBoolean("is_start", false))
    }

    @Test
    fun offlineTheFirstRunShowsTheRetryCardAndCompletesWhenTheConnectionReturns() {
        // Going offline before launch puts the sticky broadcast in place for receivers registered
        // during start.
        online(false)
        val home = StartApp.launch().get()
        settle(500)
        val init = home.supportFragmentManager.fragments.filterIsInstance<InitFragment>().single()
        assertTrue(texts(init.requireView()).contains(app.getString(R.string.title_no_network)))
        // Offline, the setup sheet shows the no-network title and the server gets no setup
        // request.
        assertEquals(0, server.served("setup"))

        // Coming back online sends a new broadcast, and the setup then completes with one request.
        online(true)
        await { setUpDone(home) }
        assertEquals(1, server.served("setup"))
        assertTrue(Prefs.getBoolean("is_start", false))
    }

    @Test
    fun aSecondLaunchShowsHomeWithoutTheSetupSheetAndTakesTheReturningUsersPath() {
        // The first run finishes and shows the welcome dialog once before the process ends.
        started()
        await { welcomes() == 1 }
        StartApp.end()

        online(false)
        // On the second launch, offline, the app skips the setup, lands on the categories screen
        // and shows the connection error. The count stays at one welcome dialog.
        val home = StartApp.launch().get()
        settle(2_500)
        assertTrue(setUpDone(home))
        assertEquals(R.id.categoriesFragment, home.navController.currentDestination!!.id)
        assertTrue(texts(home.binding.root).contains(app.getString(R.string.unableToConnect)))
        assertEquals(1, welcomes())
    }

    @Test
    fun olderLocalWorksAreImportedOnceOnTheFirstRun() {
        // A work planted before the first run is imported as one post.
        olderLocalWork("c1-a1")
        val home = started().get()
        val db = AppComponent.getAppDb((home.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).get()
        await { count(db, "social_posts") == 1 }
        StartApp.end()

        // A work planted after the first run is not imported on the next launch, so the count
        // stays at 1.
        olderLocalWork("c1-a2")
        StartApp.launch()
        settle(2_500)
        assertEquals(1, count(db, "social_posts"))
    }

    @Test
    fun anOlderLocalWorkTheFirstRunCouldNotLookUpIsImportedOnTheNextLaunch() {
        olderLocalWork("c1-a1")
        // With the server down, the planted work is not imported during the first run. Once the
        // server is back up, the next launch imports it.
        server.setDown(true)
        val home = started().get()
        val db = AppComponent.getAppDb((home.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).get()
        settle(2_500)
        assertEquals(0, count(db, "social_posts"))
        StartApp.end()

        server.setDown(false)
        StartApp.launch()
        await { count(db, "social_posts") == 1 }
    }

    @Test
    fun theLibraryTabShowsTheSliderAndCategoryTabsAndACategorysPagesPageIn() {
        val home = started().get()
        val library = screen(home)
        val slider = library.requireView().requireViewById<ViewPager2>(R.id.slider_pager)
        // The slider shows two slides and three category tabs in server order, and the c1 grid
        // holds 26 pages.
        await { slider.adapter?.itemCount == 2 }
        val tabs = library.requireView().requireViewById<TabLayout>(R.id.categories_tabs)
        await { tabs.tabCount == 3 }
        assertEquals(listOf("Mandalas", "Flowers", "Animals"), (0 until 3).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(26, pages(library, "c1").adapter!!.itemCount)
    }

    @Test
    fun offlineALaterLaunchShowsTheSlidesStoredBefore() {
        val home = started().get()
        await { screen(home).requireView().requireViewById<ViewPager2>(R.id.slider_pager).adapter?.itemCount == 2 }
        val graph = (home.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        StartApp.end()

        // An hour on, the stored slides are due for a refresh that can't be had offline
        val sliders = AppComponent.getSliderDao(graph).get()
        // Pushes every stored slide's lastRefresh an hour back on the IO dispatcher. runBlocking
        // waits for the update before the offline relaunch.
        runBlocking(Dispatchers.IO) { sliders.update(sliders.getAll().onEach { it.setLastRefresh(OffsetDateTime.now().minusHours(1)) }) }
        online(false)
        val later = StartApp.launch().get()
        await { setUpDone(later) }
        // Offline, the slider still shows the two stored slides.
        await { screen(later).view?.findViewById<ViewPager2>(R.id.slider_pager)?.adapter?.itemCount == 2 }
    }

    @Test
    fun tappingAnUnsavedPageOpensColoringAfterTheFailingInterstitialAndOfflineShowsTheSnackbar() {
        val home = started().get()
        val grid = pages(screen(home), "c1")
        // Position 1 is page c1-a2. The coloring intent carries its content id, category id and
        // position.
        tapPage(grid, 1)
        val coloring = shadowOf(app).nextStartedActivity
        assertEquals(ColoringActivity::class.java.name, coloring.component!!.className)
        assertEquals(listOf("c1-a2", "c1", 1), listOf(coloring.getStringExtra("content_id"), coloring.getStringExtra("category_id"), coloring.getIntExtra("position", -1)))

        online(false)
        // Offline, a tap starts nothing and shows the connection error instead.
        tapPage(grid, 2)
        settle(300)
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(texts(home.binding.root).contains(app.getString(R.string.unableToConnect)))
    }

    @Test
    fun deepLinksToAPostAndToAUserReachTheirDestinations() {
        val controller = started()
        val nav = controller.get().navController
        // newIntent delivers each link to the running activity, and settle lets navigation finish.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://coloring.example/post/p2")))
        settle(300)
        assertEquals(R.id.postDetailFragment, nav.currentDestination!!.id)
        assertEquals("p2", nav.currentBackStackEntry!!.arguments!!.getString("id"))

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://coloring.example/user/u1")))
        settle(300)
        assertEquals(R.id.userLevelProfileFragment, nav.currentDestination!!.id)
        assertEquals("u1", nav.currentBackStackEntry!!.arguments!!.getString("id"))

        // A link carried in an extra (the route is the app's own, hidden)
        controller.newIntent(Intent().putExtra(StringDecryptor.decrypt(-6110551906625519617L), "https://coloring.example/" + StringDecryptor.decrypt(-6110549552983441409L) + "/p3"))
        // A link carried in an extra opens a post detail screen for p3, inside the artwork details
        // container.
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        await { host.childFragmentManager.fragments.filterIsInstance<PostDetailFragment>().any { it.post?.id == "p3" } }
        assertEquals(R.id.artworkDetailsPageContainer, nav.currentDestination!!.id)
    }

    @Test
    fun theCategoryGridOpensACategoryWithItsPages() {
        val home = started().get()
        // Switches to the search tab, whose grid lists the three categories.
        home.binding.bottomNavigation.selectedItemId = R.id.navigation_search_content
        settle(300)
        val grid = screen(home).requireView().findViewById<RecyclerView>(R.id.recycler_view)
        await { (grid.adapter?.itemCount ?: 0) == 3 && grid.childCount > 0 }
        // Category position 1 is c2. Clicking it opens the category detail with 25 pages.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.image).performClick()
        settle(300)
        assertEquals(R.id.categoryDetailFragment, home.navController.currentDestination!!.id)
        assertEquals(25, pages(screen(home), "c2").adapter!!.itemCount)
    }
}
