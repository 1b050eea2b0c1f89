package com.dorratro.coloringbook.sheets.pages.mandala

import com.dorratro.coloringbook.sheets.pages.mandala.StartApp.Companion.await
import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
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
import com.google.firebase.FirebaseApp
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
    private lateinit var server: ColoringServer
    private lateinit var app: Application
    private lateinit var thumb: File
    private val db: AppDB get() = AppComponent.getAppDb((app as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).get()

    @Before
    fun setUp() {
        server = ColoringServer.start(0)
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        app = RuntimeEnvironment.getApplication()
        // Firebase as its provider starts it at app start (the screen logs to it). Its Crashlytics ends the
        // process on an uncaught exception when no default handler is set, and the SDK's own threads
        // throw under Robolectric, so they only print here.
        LibsTestNetwork.keepSdkTrafficOnThisMachine()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        FirebaseApp.initializeApp(app)
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        ColoringApp.setBearer("")
        thumb = File(app.filesDir, "t_c1-a1.png").apply {
            outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty(ServerAddress.PROPERTY)
        ColoringApp.setBearer("")
    }


    /**
     * The screen as EnhanceActivity opens it. It checks each extra under one hidden key and reads it
     * under another, so each value goes in under both (the local post's id under its three).
     */
    private fun launch(): MakePostActivity {
        val intent = Intent(app, MakePostActivity::class.java).setAction("intent.action.PUBLISH")
        fun put(value: String, vararg keys: Long) = keys.forEach { intent.putExtra(StringDecryptor.decrypt(it), value) }
        put("c1-a1", -6110607629531217921L, -6110607015350894593L)
        put(thumb.path, -6110606792012595201L, -6110607328883507201L)
        put(server.baseUrl() + "/coloring/svg/c1-a1.svg", -6110606388285669377L, -6110606336746061825L)
        put(File(app.filesDir, "m_c1-a1.svg").path, -6110606706113249281L, -6110606598739066881L)
        put("local-1", -6110597081091538945L, -6110596978012323841L, -6110597012372062209L)
        return Robolectric.buildActivity(MakePostActivity::class.java, intent).setup().get()
    }

    /** Signs in as the login screen does: the token for the calls, the user in the database. */
    private fun signIn(): String = runBlocking(Dispatchers.IO) {
        val login = AppComponent.getApiService((app as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).get()
            .loginWithFacebook("fb-artist")
        ColoringApp.setBearer("Bearer " + login.token)
        db.currentUserDao.insert(login.user!!)
        login.user!!.id
    }

    private fun signedIn(activity: MakePostActivity) =
        MakePostActivity::class.java.getDeclaredField("currentUser").apply { isAccessible = true }.get(activity) != null

    private fun click(activity: MakePostActivity, id: Int) {
        activity.findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun shareStartsAChooserWithTheImageAndSaveWritesOneGalleryImage() {
        val activity = launch()
        // The screen makes its share folder under one hidden name and copies into it under another.
        File(app.filesDir, StringDecryptor.decrypt(-6110592395282219009L)).mkdirs()
        // the target app's share falls back to the chooser when that app is not installed
        click(activity, 2131362700)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.data!!
        assertArrayEquals(thumb.readBytes(), app.contentResolver.openInputStream(uri)!!.readBytes())

        val gallery = Robolectric.setupContentProvider(Gallery::class.java, "media")
        val image = ByteArrayOutputStream()
        val first = ContentUris.withAppendedId(MediaStore.Images.Media.getContentUri(StringDecryptor.decrypt(-6110576349284401153L)), 1)
        shadowOf(app.contentResolver).registerOutputStream(first, image)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        activity.onPermissionsGranted(501, listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        await(10_000) { gallery.updates == 1 }
        assertEquals(1, gallery.rows)
        assertArrayEquals(thumb.readBytes(), image.toByteArray())
    }

    /** The media store, whose column names and volume the screen hides: it numbers the rows inserted. */
    class Gallery : ContentProvider() {
        var rows = 0
        var updates = 0
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, (++rows).toLong())
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1.also { updates++ }
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun publishWithASignedInUserPostsToTheServerAndMarksTheLocalPostPublished() {
        val userId = signIn()
        runBlocking(Dispatchers.IO) {
            db.postDao.insertAll(listOf(Post("local-1", "c1-a1", "c1", "", thumb.path, OffsetDateTime.now(), userId, 9)))
        }
        val activity = launch()
        await(10_000) { signedIn(activity) }
        // The screen looks its keyboard service up by a hidden name and uses it as InputMethodManager.
        @Suppress("UNCHECKED_CAST")
        val services = Class.forName("android.app.SystemServiceRegistry").getDeclaredField("SYSTEM_SERVICE_FETCHERS")
            .apply { isAccessible = true }.get(null) as MutableMap<String, Any>
        val keyboard = StringDecryptor.decrypt(-6110588740265050113L)
        services[keyboard] = services[Context.INPUT_METHOD_SERVICE]!!
        try {
            click(activity, 2131362457)
            activity.binding.commentEditText.setText("My mandala")
            click(activity, 2131362435)
        } finally {
            services.remove(keyboard)
        }
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork(StringDecryptor.decrypt(-6110577062248972289L)).get().single()
        WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(work.id)

        await(10_000) { runBlocking(Dispatchers.IO) { db.postDao.findByUid("local-1")?.status == 10 } }
        assertTrue(URL(server.baseUrl() + "/color/api/v2/user/$userId/posts").readText().contains("My mandala"))
    }

    @Test
    fun publishSignedOutShowsTheLoginAndAnEmptyCommentIsRefused() {
        val activity = launch()
        click(activity, 2131362457)
        assertTrue(activity.supportFragmentManager.fragments.any { it is LoginFragment })

        signIn()
        await(10_000) { signedIn(activity) }
        click(activity, 2131362457)
        click(activity, 2131362435)
        assertEquals(activity.getString(2131886424), activity.binding.commentEditText.error)
        assertTrue(WorkManager.getInstance(app).getWorkInfosForUniqueWork(StringDecryptor.decrypt(-6110577062248972289L)).get().isEmpty())
    }
}
