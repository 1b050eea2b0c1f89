/*
 * Drives Play's in-app update from offer to install through FakeAppUpdateManager. A Robolectric
 * shadow makes AppUpdateManagerFactory.create return the fake. The app is launched twice: the
 * first run only gets through the setup screen, end() tears it down, and the second launch, as a
 * returning user, shows the update offer. The test then clicks the offer and steps the fake
 * through acceptance and download. Clicking the snackbar's action must bring up the fake's install
 * splash.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.content.Context
import android.os.Looper
import android.view.View
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.InitFragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import unnamed.ServerAddress

/** Play's update manager is answered by its own fake, as the library offers for tests. */
@Implements(AppUpdateManagerFactory::class)
class ShadowAppUpdateManagerFactory {
    companion object {
        /**
         * This is static and shared across tests, and it must be set before the app reaches the
         * factory, or the read throws.
         */
        lateinit var fake: FakeAppUpdateManager

        @JvmStatic
        @Implementation
        fun create(context: Context): AppUpdateManager = fake
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowAppUpdateManagerFactory::class], instrumentedPackages = ["com.google.android.play.core.appupdate"])
class UpdateTest {
    private lateinit var server: ColoringServer

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and the app finds the server through the
        // property.
        server = ColoringServer.start(0)
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        // The screens are destroyed before the server stops, so none of their work is left talking
        // to a stopped server.
        StartApp.end()
        server.stop()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    @Test
    fun anAvailableUpdateStartsTheFlowAndADownloadedOneIsCompletedFromTheSnackbar() {
        val fake = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        ShadowAppUpdateManagerFactory.fake = fake
        // The fake now reports an available update with this version code.
        fake.setUpdateAvailable(39)
        // a returning user (the first run's setup done): HomeActivity checks for updates
        val first = StartApp.launch().get()
        StartApp.await { first.supportFragmentManager.fragments.none { it is InitFragment } }
        StartApp.end()
        val activity = StartApp.launch().get()
        // Runs the posted main-thread work, so the update dialog is showing before it is clicked.
        shadowOf(Looper.getMainLooper()).idle()

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_button).performClick()
        assertTrue(fake.isConfirmationDialogVisible)
        fake.userAcceptsUpdate()
        fake.downloadStarts()
        fake.downloadCompletes()
        // Runs the install-state update on the main looper, so the snackbar is shown before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val snackbar = activity.findViewById<View>(com.google.android.material.R.id.snackbar_action)
        snackbar.performClick()
        assertTrue(fake.isInstallSplashScreenVisible)
    }
}
