/*
 * Checks that the manifest's two providers, created in a device's order (Facebook's init provider,
 * then androidx.startup's InitializationProvider), carry OtherInitializer through its whole run.
 * The test then checks the state that each stage leaves behind: WorkManager and EmojiCompat set
 * up, a stored preference, the app's language, one FirebaseApp, Facebook's tracking flags and the
 * notification channels.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.app.NotificationManager
import android.content.Context
import androidx.emoji2.text.EmojiCompat
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import com.dorratro.coloringbook.sheets.pages.mandala.init.OtherInitializer
import com.facebook.FacebookSdk
import com.facebook.internal.FacebookInitProvider
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.PreferenceStore

@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /**
     * Runs before each test, so the rule is in place before the providers start any SDK.
     */
    @Before
    fun keepSdkTrafficOnThisMachine() = LibsTestNetwork.keepSdkTrafficOnThisMachine()

    @Test
    fun appStartRunsOtherInitializerThroughToItsEnd() {
        val app = RuntimeEnvironment.getApplication()
        // as at a device's app start: the manifest's providers, the SDK's first, then androidx.startup's
        Robolectric.setupContentProvider(FacebookInitProvider::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java)

        // This is true only when androidx.startup ran the initializer at provider start, not on
        // first request.
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(OtherInitializer::class.java))
        assertTrue(WorkManager.isInitialized())
        assertTrue(EmojiCompat.isConfigured())
        // The getter returns 96 only when no other value is stored under the key, so this passes
        // once the initializer has written one.
        assertNotEquals(96, PreferenceStore.getInstance(app).getInt("d_w_p", 96))
        assertEquals(app.resources.configuration.locales[0].language, ColoringApp.language)
        // Exactly one app means the default FirebaseApp was created once.
        assertEquals(1, FirebaseApp.getApps(app).size)
        // no consent stored: tracking stays allowed
        assertTrue(FacebookSdk.getAutoInitEnabled())
        assertTrue(FacebookSdk.getAdvertiserIDCollectionEnabled())
        // the last step: the three silent channels beside the app's own
        val channels = (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notificationChannels
        // Comparing sets ignores channel order, but any missing or extra channel id fails the
        // test.
        assertEquals(
            setOf("AppNotificationsChannel", "post_upload_channel", "new_content_channel", "social_content_channel"),
            channels.map { it.id }.toSet()
        )
    }
}
