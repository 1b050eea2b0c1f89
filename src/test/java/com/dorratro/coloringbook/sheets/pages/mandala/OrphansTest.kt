package com.dorratro.coloringbook.sheets.pages.mandala

import android.os.Bundle
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.ColoringActivity
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppComponent
import unnamed.PostDetailAdapter
import unnamed.ServerAddress

/** Jobs the helper files cut from the screens take part in, against the stand-in server (a phone-sized screen, so the post row fits above the quick replies). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h900dp")
class OrphansTest {
    private fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            runCatching(value).getOrNull()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The post comes from the server after the screen is drawn; its page button runs editPost. */
    @Test
    fun thePostScreensPageButtonOpensThePostsArtworkForColouring() {
        val server = ColoringServer.start(0)
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        try { openArtworkFromPost() } finally { server.stop(); System.clearProperty(ServerAddress.PROPERTY) }
    }

    private fun openArtworkFromPost() {
        val app = RuntimeEnvironment.getApplication()
        val api = AppComponent.getApiService((app as GeneratedComponentManagerHolder).generatedComponent() as AppComponent).get()
        val post = runBlocking { api.getJustPosts(1, 20).posts.first() }
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val detail = PostDetailFragment().apply { arguments = Bundle().apply { putString("id", post.id) } }
        detail.show(activity.supportFragmentManager, null)
        await { detail.adapter.post.takeIf { it.id == post.id } }
        val list = detail.requireView().findViewById<RecyclerView>(R.id.comments_list)
        await { list.findViewHolderForAdapterPosition(0) as? PostDetailAdapter.PostViewHolder }.binding.artworkButton.performClick()
        val started = await { shadowOf(app).nextStartedActivity }
        assertEquals(ColoringActivity::class.java.name, started.component!!.className)
        assertEquals(post.artwork_id, started.getStringExtra("content_id"))
    }
}
