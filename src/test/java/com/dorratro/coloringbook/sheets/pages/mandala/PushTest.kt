/*
 * Checks the two jobs of FCMIDService against a ColoringServer on a free port. push builds the
 * service through Robolectric, hands it a RemoteMessage shaped like a Firebase notification
 * message, and reads back what it posted under id 1001. The tap tests follow the notification's
 * content PendingIntent into HomeActivity and check where navigation lands. The token test waits
 * for the install registration to reach the server and for the token to be stored in Prefs.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.Prefs
import unnamed.ServerAddress

/** FCMIDService's two jobs: a push becomes a notification that opens its link, a new token is registered. */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    /**
     * Started anew for each test, and its address is published through ServerAddress.PROPERTY for
     * the app to use.
     */
    private lateinit var server: ColoringServer
    /**
     * Set only by the test that starts HomeActivity, so tearDown may find it null.
     */
    private var home: ActivityController<HomeActivity>? = null

    @Before
    fun setUp() {
        // Port 0 lets the system pick any free port.
        server = ColoringServer.start(0)
        // Cleared in tearDown, so no later test reaches this server.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        // The screen's work (its first-run setup) ends with it, so none of it reaches the next test.
        home?.pause()?.stop()?.destroy()
        // The server is stopped only after the screen has been destroyed.
        server.stop()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    /** Hands FCMIDService a notification message with the given link, as Firebase delivers one; gives what it posted. */
    private fun push(body: String, link: String): Notification {
        // setupService creates the service and runs onCreate, as the system would before
        // delivering a message.
        val service = Robolectric.setupService(FCMIDService::class.java)
        // Only a RemoteMessage built from this bundle reaches onMessageReceived. The call runs on
        // the test thread.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            // The "gcm.n." keys make the message a notification message, with this body as its
            // text.
            putString("gcm.n.e", "1")
            putString("gcm.n.body", body)
            // The link travels as a data field next to the notification fields.
            putString("link", link)
        }))
        // The app's NotificationManager, whose shadow keeps every posted notification by id.
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // 1001 is the id this test expects the service to post under. getNotification gives null
        // if nothing was posted with it.
        return shadowOf(manager).getNotification(1001)
    }

    @Test
    fun aPushWithAPostLinkNotifiesAndItsTapOpensThatPost() {
        // A link to a post whose id is p-42.
        val notification = push("Someone liked your page", "https://coloring.example/post/p-42")
        // The service posts on its own channel.
        assertEquals("AppNotificationsChannel", notification.channelId)
        assertEquals("Someone liked your page", shadowOf(notification).contentText)

        // savedIntent is the intent the PendingIntent wraps, which a tap on the notification would
        // send.
        val tap = shadowOf(notification.contentIntent).savedIntent
        // Kept in home so tearDown can destroy this screen.
        val activity = Robolectric.buildActivity(HomeActivity::class.java, tap).setup().also { home = it }.get()
        // Idles the main looper so the navigation driven by the link runs before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // The post link lands on the post detail destination.
        assertEquals(R.id.postDetailFragment, nav.currentDestination!!.id)
        // The post id from the link is passed as the "id" argument.
        assertEquals("p-42", nav.currentBackStackEntry!!.arguments!!.getString("id"))
    }

    @Test
    fun aPushWithALinkToTheSitesRootNotifiesAndItsTapOpensHomeWithThatLink() {
        val notification = push("New pages are in", "https://coloring.example/")
        assertEquals("New pages are in", shadowOf(notification).contentText)
        val tap = shadowOf(notification.contentIntent).savedIntent
        // A link to the site's root is not turned into a screen of its own; the tap intent opens
        // HomeActivity with the link as its data.
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
        assertEquals("https://coloring.example/", tap.dataString)
    }

    @Test
    fun aNewTokenIsStoredAndRegisteredOnTheServer() {
        // Built fresh, so this test does not share a service instance with the push tests.
        val service = Robolectric.setupService(FCMIDService::class.java)
        // onNewToken is called directly with a made-up token.
        service.onNewToken("push-token-1")
        val end = System.currentTimeMillis() + 10_000
        // Polls the server for up to 10 s without idling the main looper. The registration
        // therefore has to reach the server without help from the main thread.
        while (server.installs().isEmpty() && System.currentTimeMillis() < end) Thread.sleep(10)
        // single() fails if the token was registered more than once.
        val install = server.installs().single()
        assertEquals("push-token-1", install["token"])
        // The registration carries the device id the app stored under "device_unique_id".
        assertEquals(Prefs.getString("device_unique_id", ""), install["device_id"])
        // The new token is also kept locally under "gcm_token".
        assertEquals("push-token-1", Prefs.getString("gcm_token", ""))
    }
}
