/*
 * Drives EnhanceActivity under Robolectric inside the full app process started by StartApp,
 * against a local ColoringServer. Each setUp starts the server, sets the server address property,
 * starts the process, and installs a test WorkManager. tearDown undoes these steps in reverse.
 * launch writes the page and a blank thumbnail into filesDir and starts the activity with the same
 * extras the coloring screen passes. launchWithChoices also stores the setup files first, so the
 * effect, filter and outline lists can show. choose finds a list item by its label text and clicks
 * it, and the tests then follow the board's state and the publish intent.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import com.dorratro.coloringbook.sheets.pages.mandala.StartApp.Companion.await
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.Configuration
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.EnhanceActivity
import java.io.File
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.ServerAddress
import unnamed.StorageDirs
import unnamed.StringDecryptor

/** The enhance screen from its start, with the app's graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class EnhanceScreenTest {
    private lateinit var server: ColoringServer
    private lateinit var app: Application
    /**
     * The retry test expects all three files to be absent at launch and all present after a retry.
     */
    private val setupFiles = listOf("effects.json", "filters.json", "outlines.json")

    @Before
    fun setUp() {
        // Every URL below is built from baseUrl(), so port 0 is fine here.
        server = ColoringServer.start(0)
        // Set before startProcess, so the address is in place when the app first reads it.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        app = StartApp.startProcess()
        // SynchronousExecutor runs enqueued work on the calling thread, so work the screen
        // enqueues finishes without a background pool.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    @After
    fun tearDown() {
        // The process ends before the server stops.
        StartApp.end()
        server.stop()
        System.clearProperty(ServerAddress.PROPERTY)
    }


    private fun launch() = launch(app, server)

    /** With the setup's effects, filters and outlines stored, as the first-run setup leaves them: the screen once its choices show. */
    private fun launchWithChoices(): Pair<EnhanceActivity, File> {
        // Fetches each setup file from the server and stores it where the app keeps it.
        setupFiles.forEach { StorageDirs.getFile(app, it).writeText(URL(server.baseUrl() + "/coloring/setup/$it").readText()) }
        val launched = launch()
        // The tabs container shows once the choices are loaded.
        await(10_000) { launched.first.binding.tabsContainer.visibility == View.VISIBLE }
        return launched
    }

    companion object {
        /** As ColoringActivity starts it: the saved page and its thumbnail (the local post "local-1"). */
        fun launch(app: Application, server: ColoringServer): Pair<EnhanceActivity, File> {
            val url = server.baseUrl() + "/coloring/svg/c1-a1.svg"
            // The thumbnail starts as a blank 64x64 PNG. Export later overwrites it at 1024x1024,
            // which the first test checks.
            val page = File(app.filesDir, "m_c1-a1.svg").apply { writeText(URL(url).readText()) }
            val thumb = File(app.filesDir, "t_c1-a1.png").apply {
                outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            val intent = Intent(app, EnhanceActivity::class.java).setAction("intent.action.ENHANCE")
                .putExtra("artwork_path", page.path).putExtra("artwork_thumb_path", thumb.path).putExtra("artwork_url", url)
                .putExtra("content_id", "c1-a1").putExtra("category_id", "c1").putExtra("post_id", "local-1")
            val activity = Robolectric.buildActivity(EnhanceActivity::class.java, intent).setup().get()
            // The visible OK button marks the screen as ready.
            await(10_000) { activity.binding.okLayout.button.visibility == View.VISIBLE }
            return activity to thumb
        }
    }

    /** Taps the list item of the current page whose label is [label]. */
    private fun choose(activity: EnhanceActivity, label: String) {
        val pager = activity.binding.enhanceLayout.enhanceViewPager
        // The page list is found by a tag equal to the pager's current index as a string.
        val list = pager.findViewWithTag<RecyclerView>(pager.currentItem.toString())!!
        val adapter = list.adapter!!
        val parent = FrameLayout(activity)
        // Binds every position into a fresh holder under a throwaway parent and picks the first
        // one whose label matches. first throws NoSuchElementException when no label matches.
        val holder = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(parent, 0).also { adapter.bindViewHolder(it, position) }
        }.first { it.itemView.findViewById<android.widget.TextView>(com.dorratro.coloringbook.sheets.pages.mandala.ui.R.id.label).text == label }
        holder.itemView.performClick()
        // Idling the main looper runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun choicesChangeTheBoardResetReturnsToNoneAndOkExportsThenOpensPublish() {
        val (activity, thumb) = launchWithChoices()
        val board = activity.binding.enhanceBoard
        // The starting bitmap is kept so a later identity check can show that it was replaced.
        val plain = board.bitmap

        choose(activity, "effect_glow")
        // Effects and filters are applied asynchronously, so the test polls until the stored path
        // ends with the chosen file.
        await(10_000) { board.effect.endsWith("effect_glow.png") }
        activity.binding.filterTab.performClick()
        choose(activity, "filter_warm")
        await(10_000) { board.filter.endsWith("filter_warm.png") }
        activity.binding.outlineTab.performClick()
        choose(activity, "outline_red")
        // The outline colour is set at once, without waiting.
        assertEquals("E53935", board.colorHex)
        assertTrue(board.bitmap !== plain)

        // On each tab, the default view resets that choice. The resets give effect_none,
        // filter_none and an outline colour of 000000.
        listOf(activity.binding.effectTab, activity.binding.filterTab, activity.binding.outlineTab).forEach {
            it.performClick()
            activity.binding.enhanceLayout.defaultView.performClick()
        }
        assertEquals(listOf("effect_none", "filter_none", "000000"), listOf(board.effect, board.filter, board.colorHex))

        val before = thumb.readBytes()
        activity.binding.okLayout.button.performClick()
        var publish: Intent? = null
        // nextStartedActivity removes the recorded intent it returns, so the polling loop keeps
        // the first non-null one.
        await(10_000) { publish = shadowOf(activity).nextStartedActivity; publish != null }
        assertEquals("intent.action.PUBLISH", publish!!.action)
        assertEquals("com.dorratro.coloringbook.sheets.pages.mandala.activities.MakePostActivity", publish!!.component!!.className)
        assertEquals(thumb.path, publish!!.getStringExtra(StringDecryptor.decrypt(-6110606792012595201L)))
        assertNotEquals(before.toList(), thumb.readBytes().toList())
        // Decodes only the bounds, to read the size of the exported thumbnail.
        val size = BitmapFactory.Options().apply { inJustDecodeBounds = true }.also { BitmapFactory.decodeFile(thumb.path, it) }
        assertEquals(listOf(1024, 1024), listOf(size.outWidth, size.outHeight))
    }

    @Test
    fun aPageLoadedAgainWithoutAnEffectKeepsNoneOfTheEarlierOne() {
        val (activity, _) = launchWithChoices()
        val board = activity.binding.enhanceBoard
        choose(activity, "effect_glow")
        await(10_000) { board.effect.endsWith("effect_glow.png") }

        val shown = board.artwork
        // Reloads the same page file through the view model. A new artwork object shows the reload
        // finished.
        activity.viewModel.loadArtwork(File(app.filesDir, "m_c1-a1.svg").path)
        await(10_000) { board.artwork !== shown }
        activity.binding.okLayout.button.performClick()
        var publish: Intent? = null
        await(10_000) { publish = shadowOf(activity).nextStartedActivity; publish != null }
        // After the reload, the publish intent carries effect_none rather than the glow chosen
        // before.
        assertEquals("effect_none", publish!!.getStringExtra("effect"))
    }

    @Test
    fun withoutTheSetupFilesTheErrorsRetryDownloadsThem() {
        // No setup files are stored, so the screen shows the retry layout.
        val (activity, _) = launch()
        await(10_000) { activity.binding.retryLayout.visibility == View.VISIBLE }
        assertTrue(setupFiles.none { StorageDirs.fileExists(app, it) })

        // The retry downloads all three files, and then the choices show.
        activity.binding.retryButton.performClick()
        await(10_000) { activity.binding.tabsContainer.visibility == View.VISIBLE }
        assertTrue(setupFiles.all { StorageDirs.fileExists(app, it) })
    }
}
