/*
 * Drives MakePostActivity under Robolectric with the app's own Hilt graph, against a
 * ColoringServer started on a free port for each test. setUp writes the server's address into
 * ServerAddress.PROPERTY before it starts the app process. It then installs a test WorkManager
 * whose work runs on the calling thread, so a queued publish runs as soon as the test driver says
 * its constraints are met. launch reaches the screen through the intent the enhance screen starts,
 * and signIn puts a token and a user row in place. tearDown ends the app, stops the server, and
 * clears the property and bearer, so none of it reaches the next test.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import com.dorratro.coloringbook.sheets.pages.mandala.StartApp.Companion.await
import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.activities.MakePostActivity
import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LoginFragment
import com.facebook.FacebookActivity
import com.google.gson.JsonParser
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.OffsetDateTime
import unnamed.AppComponent
import unnamed.ServerAddress
import unnamed.StringDecryptor

/** The finished-artwork screen from its start, with the app's graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MakePostTest {
    /**
     * Created anew in every setUp. Its baseUrl is used both by the app and by the test's own
     * direct reads of the server's lists.
     */
    private lateinit var server: ColoringServer
    private lateinit var app: Application
    /**
     * Set only by launch, to the image file the enhance screen exported. The share and save checks
     * compare bytes against it, so launch must run before any of them.
     */
    private lateinit var thumb: File
    /**
     * Looked up through the app's generated component on every read rather than stored, so it
     * always reaches the database of the app started in setUp.
     */
    private val db: AppDB get() = AppComponent.getAppDb((app as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).get()

    @Before
    fun setUp() {
        // Port 0 lets the system pick any free port, so repeated runs cannot collide on a fixed
        // one.
        server = ColoringServer.start(0)
        // Set before the app process starts and cleared in tearDown, so a later test never sees
        // this server's address.
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        app = StartApp.startProcess()
        // The SynchronousExecutor runs work on the thread that releases it. A publish therefore
        // finishes inside the test driver's setAllConstraintsMet call and needs no waiting on a
        // worker thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        // Every test starts with an empty bearer, that is, signed out. signIn is the only step
        // here that sets a real one.
        ColoringApp.setBearer("")
    }

    @After
    fun tearDown() {
        // The app is ended first, then the server it calls is stopped.
        StartApp.end()
        server.stop()
        System.clearProperty(ServerAddress.PROPERTY)
        // The bearer is set through ColoringApp rather than through this test's app instance, so
        // it is reset again here as well as in setUp.
        ColoringApp.setBearer("")
    }

    /** The screen as EnhanceActivity opens it once its OK has exported the page's image (the thumbnail). */
    private fun launch(): MakePostActivity {
        // Gives the enhance activity together with the file it exported. That file becomes the
        // expected image for every byte comparison in this class.
        val (enhance, exported) = EnhanceScreenTest.launch(app, server)
        thumb = exported
        // The OK click starts MakePostActivity. Robolectric only records that start, so the test
        // reads the intent and builds the screen itself.
        enhance.binding.okLayout.button.performClick()
        var publish: Intent? = null
        // Polls for up to 10 000 ms. Each poll takes the next started activity off the shadow's
        // queue, and the first one found is taken to be the publish screen.
        await(10_000) { publish = shadowOf(enhance).nextStartedActivity; publish != null }
        // Building from the captured intent gives the screen exactly the extras the enhance screen
        // put into it.
        return Robolectric.buildActivity(MakePostActivity::class.java, publish).setup().get()
    }

    /** Signs in as the login screen does: the token for the calls, the user in the database. */
    private fun signIn(): String = runBlocking(Dispatchers.IO) {
        // Uses the API service from the app's component, so this login goes through the same
        // service the screen uses.
        val login = AppComponent.getApiService((app as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).get()
            .loginWithFacebook("fb-artist")
        // Only the token comes back from the server; the "Bearer " prefix is added here before the
        // bearer is stored for the app's calls.
        ColoringApp.setBearer("Bearer " + login.token)
        // Stores the returned user as the current user. The test throws here if the login answer
        // carries no user.
        db.currentUserDao.insert(login.user!!)
        // The id lets a test create local posts owned by the signed-in user.
        login.user!!.id
    }

    private fun click(activity: MakePostActivity, id: Int) {
        // performClick only posts the work the click starts. Idling the main looper afterwards
        // runs those tasks before the caller checks anything.
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The chooser the screen started shares the exported image. */
    private fun assertSharesTheImage(activity: MakePostActivity) {
        // nextStartedActivity removes the intent it returns from the queue. Each call therefore
        // checks a newly started chooser, which the tile loop relies on.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent in EXTRA_INTENT. The image's uri is that inner
        // intent's data.
        val uri = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data!!
        // Reading the uri back through the content resolver and matching it byte for byte shows
        // the share carries the exported file's exact content.
        assertArrayEquals(thumb.readBytes(), app.contentResolver.openInputStream(uri)!!.readBytes())
    }

    @Test
    fun theShareTilesStartAChooserWithTheImageAndSaveWritesOneGalleryImage() {
        // Opens the screen once; all three tiles and the save action are then used on the same
        // instance.
        val activity = launch()
        // Share, Facebook and the feed tile
        for (tile in listOf(2131362700, 2131362153, 2131362239)) {
            // Each tile is clicked in turn, and each must start its own chooser with the same
            // image.
            click(activity, tile)
            if (tile == 2131362153) {
                // Without Facebook's app its dialog can't share a photo: Facebook's activity answers with the error.
                val facebook = shadowOf(activity).nextStartedActivityForResult.intent
                // Runs FacebookActivity on that intent and reads the result code and data it set
                // when it finished.
                val answer = shadowOf(Robolectric.buildActivity(FacebookActivity::class.java, facebook).setup().get())
                // Passes that result back to the screen. After this the screen is expected to
                // start a chooser like the other two tiles.
                shadowOf(activity).receiveResult(facebook, answer.resultCode, answer.resultIntent)
            }
            assertSharesTheImage(activity)
        }

        // "media" is the MediaStore authority, so the screen's inserts and updates on MediaStore
        // uris reach Gallery.
        val gallery = Robolectric.setupContentProvider(Gallery::class.java, "media")
        val image = ByteArrayOutputStream()
        // The uri the first image row gets: the images collection of the volume the screen uses,
        // with id 1, because Gallery numbers its first insert 1.
        val first = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(StringDecryptor.decrypt(-6110576349284401153L)), 1)
        // Bytes the screen writes to that uri are collected in image instead of going to a file.
        shadowOf(app.contentResolver).registerOutputStream(first, image)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Calls the screen's permission callback directly with the permission granted on the line
        // above, as a granted request would.
        activity.onPermissionsGranted(501, listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        // The save ends with one update on its row, so the test waits up to 10 s for the update
        // count to reach 1.
        await(10_000) { gallery.updates == 1 }
        // Exactly one inserted row shows that the earlier share clicks wrote nothing to the
        // gallery.
        assertEquals(1, gallery.rows)
        // The bytes written to the gallery must be the exported image itself.
        assertArrayEquals(thumb.readBytes(), image.toByteArray())
    }

    /** The media store, whose column names and volume the screen hides: it numbers the rows inserted. */
    class Gallery : ContentProvider() {
        /**
         * Counts inserts and doubles as the id of each returned uri. With no rows yet, the first
         * insert returns id 1, which matches first in the test.
         */
        var rows = 0
        /**
         * Counts update calls. Each call reports one affected row, whatever it was given.
         */
        var updates = 0
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, (++rows).toLong())
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1.also { updates++ }
        /**
         * Every query finds nothing.
         */
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun publishWithASignedInUserPostsToTheServerAndMarksTheLocalPostPublished() {
        // Signing in before launch means the screen starts with a known user.
        val userId = signIn()
        runBlocking(Dispatchers.IO) {
            // A local post for page c1-a1, owned by the signed-in user, created with status 9.
            // Once published it is expected to reach status 10.
            db.postDao.insertAll(listOf(Post("local-1", "c1-a1", "c1", "", "", OffsetDateTime.now(), userId, 9)))
        }
        val activity = launch()
        // the known user finds the comment form opened for the local post
        await(10_000) { activity.binding.commentLayout.visibility == View.VISIBLE }
        // Fills in a title. An empty comment is refused, as the last test shows.
        activity.binding.commentEditText.setText("My mandala")
        // Publishing queues work and does not upload straight away.
        click(activity, 2131362435)
        // The unique work name is produced by StringDecryptor. single() fails unless the click
        // queued exactly one work item.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(StringDecryptor.decrypt(-6110577062248972289L)).get().single()
        // The work waits on its constraints until this line. Meeting them runs it at once on the
        // synchronous executor.
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)

        // Status 10 on the local post is the sign that the upload finished.
        await(10_000) { runBlocking(Dispatchers.IO) { db.postDao.findByUid("local-1")?.status == 10 } }
        // Reads the server's newest-posts list over plain HTTP and takes the first entry as the
        // post just published.
        val latest = JsonParser.parseString(URL(server.baseUrl() + "/color/api/v2/just/post").readText()).asJsonObject["data"].asJsonArray[0].asJsonObject
        // The server stored the local post's page id and the comment typed as its title.
        assertEquals(listOf("c1-a1", "My mandala"), listOf(latest["artwork_id"].asString, latest["title"].asString))
    }

    @Test
    fun aSecondPublishWhileTheFirstWaitsForTheNetworkIsPostedAfterIt() {
        val userId = signIn()
        runBlocking(Dispatchers.IO) {
            // Two local posts for the same page, both owned by the signed-in user and both at
            // status 9.
            db.postDao.insertAll(listOf("local-1", "local-2").map { Post(it, "c1-a1", "c1", "", "", OffsetDateTime.now(), userId, 9) })
        }
        val first = launch()
        // the same page's screen for another local post
        val second = Robolectric.buildActivity(MakePostActivity::class.java, Intent(first.intent).putExtra(StringDecryptor.decrypt(-6110597081091538945L), "local-2")).setup().get()
        // Both screens publish before any work may run, so the second is queued while the first
        // still waits on its constraints.
        for ((activity, title) in listOf(first to "First", second to "Second")) {
            await(10_000) { activity.binding.commentLayout.visibility == View.VISIBLE }
            activity.binding.commentEditText.setText(title)
            click(activity, 2131362435)
        }
        val works = WorkManager.getInstance(app).getWorkInfosForUniqueWork(StringDecryptor.decrypt(-6110577062248972289L)).get()
        // Two entries under one unique name mean the second request was appended to the first
        // rather than replacing it or being dropped.
        assertEquals(2, works.size)
        // Releasing both works lets the chain run, first work first.
        works.forEach { WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(it.id) }

        // Both local posts reach status 10 only if the appended work also ran after the first.
        await(10_000) { runBlocking(Dispatchers.IO) { listOf("local-1", "local-2").all { db.postDao.findByUid(it)?.status == 10 } } }
    }

    @Test
    fun publishSignedOutShowsTheLoginAndAnEmptyCommentIsRefused() {
        // Starts signed out, because setUp left the bearer empty and no user is stored.
        val activity = launch()
        // Publishing while signed out must add LoginFragment to the screen.
        click(activity, 2131362457)
        assertTrue(activity.supportFragmentManager.fragments.any { it is LoginFragment })

        // Signing in while the screen is open must open the comment form without a new launch.
        signIn()
        await(10_000) { activity.binding.commentLayout.visibility == View.VISIBLE }
        // Publishes with the comment left empty.
        click(activity, 2131362435)
        // The refusal is shown as the text field's error, using the screen's own string.
        assertEquals(activity.getString(2131886424), activity.binding.commentEditText.error)
        // Back closes the comment form before leaving the screen.
        activity.onBackPressed()
        assertEquals(View.GONE, activity.binding.commentLayout.visibility)
        // Neither the refused publish nor the back press queued any work under the publish name.
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork(StringDecryptor.decrypt(-6110577062248972289L)).get().isEmpty())
    }
}
