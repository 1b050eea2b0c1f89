package com.dorratro.coloringbook.sheets.pages.mandala

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.activities.LaunchActivity
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.InitFragment
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import unnamed.ServerAddress

/**
 * The start (README: `mvn -B test -Dtest=StartApp`): does the host's part and no more. It starts the
 * stand-in server, creates the manifest's content providers as the app's process start does, launches
 * LaunchActivity as the launcher does (MAIN/LAUNCHER), follows the intent it starts to HomeActivity
 * and writes a PNG of each screen it reaches under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = ColoringServer.start(0)
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        try {
            val home = launch().get()
            // The first run's setup dialog, then the first tab's pages, load from the stand-in.
            await { home.supportFragmentManager.fragments.none { it is InitFragment } }
            settle(3_000)
            // The first tab: the library.
            assertEquals(R.id.categoriesFragment, home.navController.currentDestination!!.id)
            snap(home.window.decorView.rootView, "HomeActivity")
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { snap(it.window!!.decorView, "HomeActivity-dialog") }
        } finally {
            end()
            server.stop()
            System.clearProperty(ServerAddress.PROPERTY)
        }
    }

    private fun snap(view: android.view.View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("$name: ${file.absolutePath}")
    }

    companion object {
        /** LaunchActivity as the launcher starts it, then the HomeActivity it hands on to, resumed and shown. */
        fun launch(): ActivityController<HomeActivity> {
            val app = startProcess()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // It finishes in onCreate (Theme.NoDisplay), so the host goes on to destroy it, as a device does.
            val controller = Robolectric.buildActivity(LaunchActivity::class.java, launcher).create()
            val launch: Activity = controller.get()
            assertTrue(launch.isFinishing)
            val next = shadowOf(launch).nextStartedActivity
            controller.destroy()
            assertEquals(HomeActivity::class.java.name, next.component!!.className)
            return Robolectric.buildActivity(HomeActivity::class.java, next).setup().visible().also { running += it }
        }

        /**
         * The host's part of the app's process start, before any screen: a device creates every content
         * provider the manifest declares, highest initOrder first (Robolectric creates one only when its
         * authority is first used, so the SDKs that start from theirs, Facebook's and Firebase's, and
         * androidx.startup would not start).
         */
        fun startProcess(): Application {
            val app = RuntimeEnvironment.getApplication()
            LibsTestNetwork.keepSdkTrafficOnThisMachine()
            // Android's runtime always has a default handler; without one Crashlytics ends the process.
            Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("Uncaught in $t"); e.printStackTrace() }
            // Robolectric runs no library services: Firebase sessions' lifecycle service can't be bound.
            shadowOf(app).declareComponentUnbindable(ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"))
            for (provider in app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.sortedByDescending { it.initOrder }) {
                @Suppress("UNCHECKED_CAST")
                Robolectric.buildContentProvider(Class.forName(provider.name) as Class<ContentProvider>).create(provider)
            }
            return app
        }

        private val running = mutableListOf<ActivityController<HomeActivity>>()

        /**
         * Ends the run as the end of the app's process would, so later tests in this JVM start afresh:
         * the screens are destroyed (their observers and scopes with them), and androidx.startup and
         * WorkManager forget what they have initialized.
         */
        fun end() {
            running.forEach { it.pause().stop().destroy() }
            running.clear()
            shadowOf(Looper.getMainLooper()).idle()
            AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
            for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
                WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
            }
        }

        /** Runs the main looper until the condition holds (the app's work runs on other threads too). */
        fun await(millis: Long = 20_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + millis
            while (true) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                if (condition()) return
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(50)
            }
        }

        /** Runs the main looper for a while, as the app's work comes in. */
        fun settle(millis: Long) {
            val end = System.currentTimeMillis() + millis
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(50)
            }
        }
    }
}
