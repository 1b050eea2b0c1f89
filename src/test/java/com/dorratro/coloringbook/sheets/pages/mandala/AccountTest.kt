/*
 * Robolectric tests that drive HomeActivity and its account fragments against a ColoringServer
 * started fresh for each test. setUp starts the server, publishes its URL in a system property,
 * starts the app process and then builds the activity; tearDown undoes these steps in reverse
 * order. The until helper polls a condition while it advances the main looper and gives background
 * threads real time to run. The show and answerStartedActivity helpers add fragments and feed
 * activity results back. Signed-in state is read from the current-user DAO in the application's
 * Hilt graph.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.FeedbackDialog
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LoginFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ProfileFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SettingsFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.TutorialFragment
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.ColoringActivity
import com.dorratro.coloringbook.sheets.pages.mandala.work.UpdateUserWork
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import unnamed.AppComponent
import unnamed.Prefs
import unnamed.ServerAddress

/** Account jobs from their screens in HomeActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private lateinit var server: ColoringServer
    private lateinit var controller: ActivityController<HomeActivity>
    private lateinit var activity: HomeActivity
    /**
     * The application's generated component cast to AppComponent, which gives the tests the
     * current-user DAO and the API service the app itself uses.
     */
    private lateinit var graph: AppComponent

    @Before
    fun setUp() {
        // Port 0 lets the server pick a free port, and baseUrl reports the port it actually got.
        server = ColoringServer.start(0)
        // The property is set before StartApp.startProcess and before the activity is set up, so
        // both run with this server's URL in place.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        StartApp.startProcess()
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        activity = controller.get()
        graph = (activity.application as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
    }

    @After
    fun tearDown() {
        // The activity is taken down before the process ends, and the property is cleared last so
        // the next test's setUp starts from nothing.
        controller.pause().stop().destroy()
        StartApp.end()
        server.stop()
        System.clearProperty(ServerAddress.PROPERTY)
    }

    /**
     * Allows up to 10,000 ms of wall-clock time. Each pass idles the main looper for 10 ms of
     * virtual time, then sleeps 10 ms of real time so IO threads can post results. If the
     * condition is still false at the deadline, it throws an AssertionError naming what it was
     * waiting for.
     */
    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    /**
     * A DialogFragment goes through show so that it gets its dialog. Any other fragment is added
     * with no container, and commitNow runs the transaction at once. Either way, the main looper
     * is then idled so the fragment's posted work runs before the test touches its views.
     */
    private fun <T : Fragment> show(fragment: T): T {
        if (fragment is DialogFragment) fragment.show(activity.supportFragmentManager, null)
        else activity.supportFragmentManager.beginTransaction().add(fragment, null).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    /** Answers the sign-in activity the fragment started, as the sign-in service would. */
    private fun answerStartedActivity(data: Intent) {
        // Takes the last intent started for a result and answers it with RESULT_OK. This fails if
        // the preceding click started nothing.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
    }

    /** Signs in through the login dialog's Google button, as the sign-in service answers it; gives the dialog. */
    private fun googleSignIn(idToken: String): LoginFragment {
        val login = show(LoginFragment())
        // The click starts the sign-in activity for a result, which answerStartedActivity later
        // answers.
        login.requireView().findViewById<View>(R.id.googleLoginButton).performClick()
        // Builds the account from JSON whose tokenId carries the given token. This is the value
        // the app sends on to the server for this sign-in.
        val account = GoogleSignInAccount.zab(
            """{"id":"g-1","tokenId":"$idToken","email":"a@b.example","expirationTime":"${Long.MAX_VALUE / 2000}",
               "obfuscatedIdentifier":"g-1","grantedScopes":["profile","email"]}"""
        )
        answerStartedActivity(Intent().putExtra("googleSignInAccount", account))
        // Returns without waiting, so callers can check either the success path or the error path.
        return login
    }

    private fun signInWithGoogle(idToken: String) {
        val login = googleSignIn(idToken)
        // Success is seen as the login fragment being removed from the activity.
        until("the login dialog to close") { !login.isAdded }
    }

    /**
     * The first get resolves the provider and the second reads the stored row. The result is null
     * when nobody is signed in, which the tests use as the sign-out check.
     */
    private fun currentUser() = runBlocking(Dispatchers.IO) { AppComponent.getCurrentUserDao(graph).get().get() }

    /** HomeActivity started afresh in the same app data, as after the app's process ended. */
    private fun restart() {
        // Only the activity is rebuilt. The application, its database and its prefs stay, so the
        // new activity sees whatever was stored before.
        controller.pause().stop().destroy()
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        activity = controller.get()
    }

    /**
     * Checks that the bearer header is the stored user's token with a "Bearer " prefix. It also
     * checks that the user id sits in prefs under "user_id", that the profile tab shows the user's
     * name, and that logout from settings removes the row and changes the token.
     */
    @Test
    fun aGoogleSignInLogsInAndShowsTheUserThenLogoutClearsTokenAndUser() {
        signInWithGoogle("google-token-1")
        val user = currentUser()!!
        assertEquals("Bearer " + user.token, ColoringApp.token)
        assertEquals(user.id, Prefs.getString("user_id", ""))

        activity.findViewById<View>(R.id.profilePageContainer).performClick()
        until("the profile tab to show the user") {
            activity.findViewById<TextView>(R.id.name_text)?.text?.toString() == user.name
        }

        val settings = show(SettingsFragment())
        until("settings to know the user") { settings.user != null }
        // Calls the menu handler directly with a RoboMenuItem, so no options menu has to be
        // inflated.
        settings.onOptionsItemSelected(RoboMenuItem(R.id.action_logout))
        until("the user to be cleared") { currentUser() == null }
        assertNotEquals("Bearer " + user.token, ColoringApp.token)
    }

    @Test
    fun aGoogleSignInTheServerCannotTakeReturnsToTheLoginFormWithItsError() {
        // With the server stopped, the sign-in request cannot reach it. The login form must come
        // back with its progress bar gone and an error dialog shown, and no user row may be
        // stored.
        server.stop()
        val login = googleSignIn("google-token-4")
        val google = login.requireView().findViewById<View>(R.id.googleLoginButton)
        until("the login form to come back") { google.visibility == View.VISIBLE }
        assertEquals(View.GONE, login.requireView().findViewById<View>(R.id.progress_bar).visibility)
        val error = activity.getString(R.string.errorsignin_dialog_desc)
        // Looks through every dialog shown so far for an AlertDialog whose message is the sign-in
        // error text.
        assertTrue(ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().any { shadowOf(it).message == error })
        assertNull(currentUser())
    }

    @Test
    fun aSignInAndThenALogoutEachLastThroughARestart() {
        // After a restart, the token still holds, and requests through the graph's API service are
        // accepted. Liking the first post brings its count to 1 on the fresh server. After logout
        // and another restart, the token differs and the profile tab shows the guest layout.
        signInWithGoogle("google-token-3")
        val bearer = "Bearer " + currentUser()!!.token
        restart()
        assertEquals(bearer, ColoringApp.token)
        val api = AppComponent.getApiService(graph).get()
        val post = runBlocking { api.getJustPosts(1, 20).posts.first() }
        runBlocking { api.likePost(post.id) }
        assertEquals(1, runBlocking { api.getPost(post.id).post!!.likes })

        val settings = show(SettingsFragment())
        until("settings to know the user") { settings.user != null }
        settings.onOptionsItemSelected(RoboMenuItem(R.id.action_logout))
        until("the user to be cleared") { currentUser() == null }
        restart()
        assertNotEquals(bearer, ColoringApp.token)
        activity.findViewById<View>(R.id.profilePageContainer).performClick()
        until("the profile tab to show the guest state") { activity.findViewById<View>(R.id.guest_layout)?.visibility == View.VISIBLE }
    }

    @Test
    fun theFacebookButtonStartsFacebooksLogin() {
        // the button shows where Facebook's app is installed
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.facebook.katana" })
        val login = show(LoginFragment())
        login.requireView().findViewById<View>(R.id.fbLoginButton).performClick()
        // The login must start FacebookActivity for a result.
        assertEquals(FacebookActivity::class.java.name, shadowOf(activity).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun aProfileEditNeedsANameAndAValidOneReachesTheServer() {
        // With a SynchronousExecutor, the profile update work runs on the calling thread as soon
        // as its constraints are met.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            activity, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        signInWithGoogle("google-token-2")
        val profile = show(ProfileFragment())
        val name = profile.requireView().findViewById<EditText>(R.id.edit_name)
        until("the form to show the user") { name.text.isNotEmpty() }

        // An empty name must set the name_required error on the field instead of saving.
        name.setText("")
        profile.requireView().findViewById<View>(R.id.save_button).performClick()
        assertEquals(activity.getString(R.string.name_required), name.error)

        name.setText("New Name")
        profile.requireView().findViewById<EditText>(R.id.edit_link).setText("https://example.org/me")
        profile.requireView().findViewById<View>(R.id.save_button).performClick()
        // single fails unless exactly one work item carries the UpdateUserWork tag.
        val work = WorkManager.getInstance(activity).getWorkInfosByTag(UpdateUserWork::class.java.name).get().single()
        // Marks the work's constraints as met so that it runs now. The sheet then closes, and the
        // server holds the new name and link.
        WorkManagerTestInitHelper.getTestDriver(activity)!!.setAllConstraintsMet(work.id)
        until("the profile sheet to close on success") { !profile.isAdded }
        val stored = runBlocking { AppComponent.getApiService(graph).get().getCurrentUser().user!! }
        assertEquals("New Name", stored.name)
        assertEquals("https://example.org/me", stored.link)
    }

    @Test
    fun aPickedImageThatCannotBeOpenedLeavesTheProfileImageAndSaysSo() {
        // Picks a file URI in the cache directory that the test never creates, so opening the
        // image fails.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        signInWithGoogle("google-token-5")
        val profile = show(ProfileFragment())
        until("the form to show the user") { profile.requireView().findViewById<EditText>(R.id.edit_name).text.isNotEmpty() }
        profile.requireView().findViewById<View>(R.id.profile_image).performClick()
        answerStartedActivity(Intent().setData(Uri.fromFile(File(activity.cacheDir, "removed.webp"))))
        // Collects the text of every TextView under a view, walking ViewGroups depth first.
        fun texts(view: View): List<String> =
            if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.text?.toString())
        until("the select-image message") { activity.getString(R.string.select_image_error) in texts(profile.dialog!!.window!!.decorView) }
        // The failed pick must leave imagePath null.
        assertNull(profile.imagePath)
    }

    @Test
    fun feedbackNeedsAMessageAndArrivesWithItsImages() {
        // Sending with an empty message must show please_enter_title. Answering the image picker
        // with a 40x30 bitmap under "data" must raise the count to "1/4". The server must then
        // receive exactly one feedback with the message and "1" file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val dialog = show(FeedbackDialog())
        val view = dialog.requireView()
        view.findViewById<View>(R.id.send_btn).performClick()
        assertEquals(activity.getString(R.string.please_enter_title), view.findViewById<EditText>(R.id.feedback).error)

        view.findViewById<View>(R.id.addImageView1).performClick()
        answerStartedActivity(Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)))
        until("the image to be counted") { view.findViewById<TextView>(R.id.tv_images_count).text == "1/4" }
        view.findViewById<EditText>(R.id.feedback).setText("The brush is slow")
        view.findViewById<View>(R.id.send_btn).performClick()
        until("the dialog to close") { !dialog.isAdded }
        val received = server.feedback().single()
        assertEquals("The brush is slow", received["message"])
        assertEquals("1", received["files"])
    }

    @Test
    fun theTutorialsStartOpensTheSamplePageForColouring() {
        // Start must close the tutorial and set "tutorial_shown" to true. ColoringActivity is read
        // from the application's started activities, not the fragment's activity.
        val tutorial = show(TutorialFragment())
        tutorial.requireView().findViewById<View>(R.id.start).performClick()
        until("the tutorial to close and be marked shown") { !tutorial.isAdded && Prefs.getBoolean("tutorial_shown", false) }
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ColoringActivity::class.java.name, started.component!!.className)
    }
}
