/*
 * Runs the social features end to end inside HomeActivity. The app's Hilt graph provides the same
 * API service, OkHttp client and DAOs the screens use, and a ColoringServer on a free port answers
 * both the screens and the test. Screen work finishes off the main thread, so almost every step
 * goes through await, which idles the main looper in 20 ms slices until a value appears or 10 s
 * pass. Tests set up server state through the API, often switching the bearer with actAs while the
 * app's stored sign-in stays, then compare what the screens show with the server's answers. Every
 * HomeActivity started is recorded in started so tearDown can destroy it.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import backend.ColoringServer
import com.bumptech.glide.Glide
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.AllFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ArtworksFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.CategoryDetailFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LoginFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.NotificationsFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.OptionsFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SocialFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserFragment
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserProfileFragment
import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.ColoringActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.threeten.bp.OffsetDateTime
import unnamed.AppComponent
import unnamed.Notification
import unnamed.PostAdapter
import unnamed.PostAdapter2
import unnamed.PostDetailAdapter
import unnamed.Prefs
import unnamed.ServerAddress
import unnamed.UserListAdapter

/** The social jobs from their screens, in HomeActivity with the app's graph, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class SocialTest {
    /**
     * Started anew for each test. The screens and the test's own API calls both reach it through
     * ServerAddress.PROPERTY.
     */
    private lateinit var server: ColoringServer
    /**
     * Taken from the Robolectric application of the current test. The DAOs and clients looked up
     * through it are the ones the screens use.
     */
    private lateinit var graph: AppComponent
    /**
     * Resolved through the graph on every use. Its calls carry whatever bearer ColoringApp holds
     * at that moment.
     */
    private val api get() = AppComponent.getApiService(graph).get()

    @Before
    fun setUp() {
        server = ColoringServer.start(0)
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        // Obtained after the address property is set.
        graph = (RuntimeEnvironment.getApplication() as GeneratedComponentManagerHolder).generatedComponent() as AppComponent
        // Starts every test with no stored user token; signIn sets one.
        ColoringApp.setUserToken("")
    }

    @After
    fun tearDown() {
        // The screens' work ends with them, so none of it reaches the next test's main looper.
        started.forEach { it.pause().stop().destroy() }
        // Destroying the screens posts main-thread tasks. Idling runs them now, before the server
        // they may call is stopped.
        shadowOf(Looper.getMainLooper()).idle()
        server.stop()
        System.clearProperty(ServerAddress.PROPERTY)
        // Clears the token again after the test.
        ColoringApp.setUserToken("")
    }

    /** Signs in to the running app as LoginFragment.handleToken stores a login the stand-in answers; gives the bearer. */
    private fun signIn(providerToken: String): String = runBlocking(Dispatchers.IO) {
        // The server answers this provider token with a login for a user. The same call serves
        // both signIn and actAs.
        val login = api.loginWithFacebook(providerToken)
        val user = login.user!!
        // The bearer goes to ColoringApp for API calls, while Prefs and the user row hold what the
        // app keeps across screens.
        ColoringApp.setBearer("Bearer " + login.token)
        Prefs.put("user_id", user.id)
        Prefs.put("token", "Bearer " + login.token)
        user.token = login.token
        // The row is marked logged in, with its token, before it is inserted.
        user.loggedIn = true
        AppComponent.getCurrentUserDao(graph).get().insert(user)
        "Bearer " + login.token
    }

    /** Runs the main looper until the value is there (the screens' work runs on other threads). */
    private fun <T> await(value: () -> T?): T {
        // One 10 000 ms deadline covers the whole wait.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // idleFor moves the main looper's clock forward 20 ms and runs every task due by then,
            // including delayed ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // Any non-null value ends the wait, even 0 or false. Callers use takeIf to turn a
            // not-yet value into null.
            value()?.let { return it }
            // Past the deadline this throws IllegalStateException with "timed out", and the test
            // fails there.
            check(System.currentTimeMillis() < end) { "timed out" }
            // Real sleep gives background threads time to finish their work between idles.
            Thread.sleep(20)
        }
    }

    /**
     * Filled by home, so tearDown can pause, stop and destroy every screen a test opened.
     */
    private val started = mutableListOf<ActivityController<HomeActivity>>()

    /**
     * setup runs create, start, resume and visible on the new screen.
     */
    private fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().also { started.add(it) }.get()

    private fun tab(activity: HomeActivity, id: Int): Fragment {
        // Setting selectedItemId goes through the same selection handling as a tap on the bottom
        // bar.
        activity.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = id
        // The nav host's primary navigation fragment is its current destination. Waiting for it to
        // be resumed means its view exists.
        return await { navHost(activity).childFragmentManager.primaryNavigationFragment?.takeIf { it.isResumed } }
    }

    /**
     * Throws if the activity has no nav host.
     */
    private fun navHost(activity: HomeActivity) = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!

    /** A list once it shows rows. */
    private fun shown(list: () -> RecyclerView?): RecyclerView =
        await { list()?.takeIf { (it.adapter?.itemCount ?: 0) > 0 && it.childCount > 0 } }

    /** The list of the feed's tab at a position. */
    private fun feedTab(activity: HomeActivity, position: Int): RecyclerView {
        // The feed is the SocialFragment under the feed item.
        val social = tab(activity, R.id.feedContainer) as SocialFragment
        // Changing currentItem makes ViewPager2 create that page's fragment.
        social.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = position
        // FragmentStateAdapter tags each page's fragment "f" plus its item id, which is the
        // position unless the adapter overrides getItemId. So "f2" is the third page.
        val page = await { social.childFragmentManager.findFragmentByTag("f$position") as? AllFragment }
        // Waits until the page's list has loaded rows and laid out at least one.
        return shown { page.view?.findViewById(R.id.recycler_view) }
    }

    private inline fun <reified T : Fragment> shownFragment(activity: FragmentActivity): T =
        await { activity.supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.takeIf { it.isResumed } }

    /** The post tapped in the feed's first tab, opened in its detail screen. */
    private fun openFirstPost(activity: HomeActivity): PostDetailFragment {
        // Taps the first row of the newest-posts tab.
        feedTab(activity, 0).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Takes the first detail fragment in the nav host, whether or not it is resumed yet.
        val detail = await { navHost(activity).childFragmentManager.fragments.filterIsInstance<PostDetailFragment>().firstOrNull() }
        // Waits for the post to load, so callers can read detail.post right away.
        await { detail.post }
        return detail
    }

    /** The first artist of the feed's top-users tab, opened in their profile; gives the list of their posts. */
    private fun openProfile(activity: HomeActivity): RecyclerView {
        // Page 2 of the feed lists top users; its first row opens that user's profile.
        feedTab(activity, 2).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val profile = shownFragment<UserProfileFragment>(activity)
        // The profile's user loads before its post list does.
        await { profile.user }
        // The profile's own post list, once it shows rows.
        return shown { profile.binding.list }
    }

    private fun header(detail: PostDetailFragment) =
        shown { detail.view?.findViewById(R.id.comments_list) }.findViewHolderForAdapterPosition(0) as PostDetailAdapter.PostViewHolder

    /**
     * Reads the post fresh from the server on every call, so polls see each change. It throws if
     * the answer has no post.
     */
    private fun serverPost(id: String) = runBlocking { api.getPost(id).post!! }

    /** Makes the next requests as [name] on the stand-in (the app's stored sign-in stays); gives their id. */
    private fun actAs(name: String): String =
        runBlocking { api.loginWithFacebook(name) }.let { ColoringApp.setBearer("Bearer " + it.token); it.user!!.id }

    /** Publishes a post as the signed-in user, as MakePostActivity's upload does; gives its id. */
    private fun publish(title: String): String {
        // A multipart form with a title, page id c1-a1 and three bytes sent as a webp photo.
        val photo = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("title", title)
            .addFormDataPart("content_id", "c1-a1")
            .addFormDataPart("photo", "p.webp", byteArrayOf(1, 2, 3).toRequestBody("image/webp".toMediaType())).build()
        // Posts straight to the server's post endpoint without going through any screen.
        val call = Request.Builder().url(server.baseUrl() + "/api/v2/post").post(photo).build()
        // Sent with the app's OkHttpClient from the graph, so it goes through the same client
        // setup as the app's own requests.
        val body = AppComponent.getOkHttpClient(graph).get().newCall(call).execute().body!!.string()
        // The new post's id sits under data.id in the answer.
        return JSONObject(body).getJSONObject("data").getString("id")
    }

    /** The own profile's menu item, chosen from the profile's toolbar. */
    private fun profileMenu(activity: HomeActivity, item: Int) {
        // The signed-in user's own profile tab.
        val profile = tab(activity, R.id.profilePageContainer) as UserFragment
        // The toolbar menu is set up for a loaded user, so the user comes first.
        await { profile.user }
        val toolbar = profile.requireView().findViewById<Toolbar>(R.id.toolbar)
        // Waits for the item to be in the menu, since it may not be there as soon as the user
        // loads.
        await { toolbar.menu.findItem(item) }
        // performIdentifierAction runs the item's action as if it had been chosen from the menu.
        toolbar.menu.performIdentifierAction(item, 0)
    }

    @Test
    fun theFeedShowsTheServersNewPostsAndTopUsers() {
        val activity = home()
        // The newest-posts tab uses a paging adapter.
        val posts = feedTab(activity, 0).adapter as PostAdapter2
        // The server's first page of 20 newest posts.
        val titles = runBlocking { api.getJustPosts(1, 20).posts.map { it.title } }
        // snapshot holds the loaded items in order, so both the titles and their order must match.
        assertEquals(titles, posts.snapshot().items.map { it.title })
        // Page 2 shows top users through UserListAdapter.
        val users = feedTab(activity, 2).adapter as UserListAdapter
        val names = runBlocking { api.getTopUsers(1, 20).users.map { it.name } }
        // The names match the server's first page of 20 top users.
        assertEquals(names, users.snapshot().items.map { it.name })
    }

    @Test
    fun aPostFromTheFeedIsLikedItsPageTriedAndAnOwnCommentAddedThenDeleted() {
        val activity = home()
        // Signs in after the screen is up, so the screens see a user who signed in later.
        signIn("reader")
        val detail = openFirstPost(activity)
        val id = detail.post!!.id
        // header looks up the post's holder again before every use rather than keeping one.
        header(detail).binding.likeButton.performClick()
        // Likes are checked on the server: one like, and the post counts as liked for this bearer.
        await { serverPost(id).takeIf { it.likes == 1 && it.isLiked } }
        // The like count shown on the post updates as well.
        assertTrue(header(detail).binding.likesCount.text.startsWith("1"))
        // A second tap removes the like.
        header(detail).binding.likeButton.performClick()
        await { serverPost(id).takeIf { it.likes == 0 } }

        detail.requireView().findViewById<EditText>(R.id.input).setText("Lovely colours")
        detail.requireView().findViewById<View>(R.id.send_button).performClick()
        // The new comment appears in the screen's adapter.
        await { detail.adapter.comments.firstOrNull() }
        // The server holds exactly that one comment.
        assertEquals(listOf("Lovely colours"), runBlocking { api.getPostComments(id).comments!!.map { it.content } })
        val list = detail.requireView().findViewById<RecyclerView>(R.id.comments_list)
        // Position 0 is the post header, so the first comment is row 1. Tapping it opens its
        // options.
        await { list.findViewHolderForAdapterPosition(1) as? PostDetailAdapter.CommentViewHolder }.binding.commentLayout.performClick()
        val options = shownFragment<OptionsFragment>(activity)
        // The delete button may only show once the sheet has set itself up, so the test waits for
        // it to be visible.
        await { options.binding.deleteButton.takeIf { it.visibility == View.VISIBLE } }.performClick()
        // Deleting removes the comment from the screen.
        await { detail.adapter.comments.takeIf { it.isEmpty() } }
        // The comment is gone on the server too.
        assertTrue(runBlocking { api.getPostComments(id).comments!!.isEmpty() })

        // "try this page": the post's page opens in a fresh colouring session
        header(detail).binding.artworkButton.performClick()
        // Waits for the coloring screen to be started.
        val started: Intent = await { shadowOf(activity).nextStartedActivity }
        assertEquals(ColoringActivity::class.java.name, started.component!!.className)
        // The coloring screen gets the post's artwork id as content_id.
        assertEquals(detail.adapter.post.artwork_id, started.getStringExtra("content_id"))
    }

    @Test
    fun aPostsScreenListsItsCommentsAndAddsAnOwnOneAfterThem() {
        // The id of the newest post, the same one openFirstPost opens from the feed's first row.
        val id = runBlocking { api.getJustPosts(1, 20).posts.first().id }
        // Three users comment in turn. actAs changes the bearer each time, and the app's stored
        // sign-in is not touched.
        for (name in listOf("ann", "bob", "cy")) {
            actAs(name)
            runBlocking { api.postComment(id, "from $name") }
        }
        val activity = home()
        // signIn sets the bearer back to the reader's.
        signIn("reader")
        val detail = openFirstPost(activity)
        val list = detail.requireView().findViewById<RecyclerView>(R.id.comments_list)
        // Reads each comment row from position 1 on, scrolling first, because only rows that are
        // laid out have view holders.
        fun shownComments() = (1 until detail.adapter.itemCount).map {
            list.scrollToPosition(it)
            await { list.findViewHolderForAdapterPosition(it) as? PostDetailAdapter.CommentViewHolder }.comment!!.content
        }
        // Waits until all three comments have loaded.
        await { detail.adapter.comments.takeIf { it.size == 3 } }
        // Comments are shown oldest first.
        assertEquals(listOf("from ann", "from bob", "from cy"), shownComments())

        detail.requireView().findViewById<EditText>(R.id.input).setText("Mine")
        detail.requireView().findViewById<View>(R.id.send_button).performClick()
        // The own comment is added to the same adapter.
        await { detail.adapter.comments.takeIf { it.size == 4 } }
        // It goes after the earlier three.
        assertEquals(listOf("from ann", "from bob", "from cy", "Mine"), shownComments())
        // The screen's order matches the server's.
        assertEquals(shownComments(), runBlocking { api.getPostComments(id).comments!!.map { it.content } })

        // the next post's screen shows its own comments (none), not the last one's
        list.scrollToPosition(0)
        header(detail).binding.backButton.performClick()
        val feed = feedTab(activity, 0)
        // The second newest post, which has no comments.
        val nextId = (feed.adapter as PostAdapter2).snapshot().items[1]!!.id
        feed.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Waits for a detail fragment showing that post, since the earlier one may still sit in
        // the fragment manager.
        val next = await { navHost(activity).childFragmentManager.fragments.filterIsInstance<PostDetailFragment>().firstOrNull { it.post?.id == nextId } }
        // An empty list shows that the earlier post's comments were not carried over to the new
        // screen.
        assertTrue(next.adapter.comments.isEmpty())
    }

    @Test
    fun aQuickReplyOnAPostThatCouldNotLoadSendsNothing() {
        val activity = home()
        signIn("reader")
        // Opens, through a new intent, a link to a post the test expects not to load.
        started.last().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://coloring.example/post/gone")))
        // Waits until the screen knows the signed-in user, so the reply is not refused for being
        // signed out.
        val detail = await { navHost(activity).childFragmentManager.fragments.filterIsInstance<PostDetailFragment>().firstOrNull()?.takeIf { it.currentUser != null } }
        // served counts the server's requests for a path. A count above 0 means the post load was
        // tried.
        await { server.served("post/gone").takeIf { it > 0 } }
        // Taps the first quick-reply chip.
        detail.requireView().findViewById<ViewGroup>(R.id.chip_group).getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The screen stays open.
        assertTrue(detail.isAdded)
        // No comment request reached the server.
        assertEquals(0, server.served("post/comment"))
    }

    @Test
    fun followingFromAPostsScreenChangesBothUsersCounts() {
        val activity = home()
        signIn("fan")
        val detail = openFirstPost(activity)
        // The author of the opened post.
        val author = detail.post!!.user_id
        header(detail).binding.followButton.performClick()
        // The author's follower count on the server becomes 1.
        await { runBlocking { api.getUser(author) }.takeIf { it.followers == 1 } }
        // The signed-in user's following count becomes 1 as well.
        assertEquals(1, runBlocking { api.getCurrentUser().user!!.followings })
    }

    @Test
    fun theOwnFollowersAndFollowingListsShowTheServersRelationsAndARowOpensThatUser() {
        val activity = home()
        // Keeps the host's bearer for switching back later.
        val mine = signIn("host")
        // The host's own user id.
        val me = runBlocking { api.getCurrentUser().user!!.id }
        // As fan, follows the host, so the host has one follower.
        val fan = actAs("fan")
        runBlocking { api.followUser(me) }
        // Switches back to the host's bearer.
        ColoringApp.setBearer(mine)
        // Picks a top user who is neither the host nor the fan.
        val artist = runBlocking { api.getTopUsers(1, 20).users.first { it.id != me && it.id != fan }.id }
        // The host follows that user, giving exactly one followed user.
        runBlocking { api.followUser(artist) }

        // Opens a list through the profile menu, finds its fragment by tag, and waits until its
        // list uses UserListAdapter and shows rows.
        fun listed(item: Int, tag: String): RecyclerView {
            profileMenu(activity, item)
            val users = await { activity.supportFragmentManager.findFragmentByTag(tag)?.takeIf { it.isResumed } }
            return shown { users.view?.findViewById<RecyclerView>(R.id.list)?.takeIf { it.adapter is UserListAdapter } }
        }
        val followers = listed(R.id.item_followers, "followers")
        // The followers list holds only the fan.
        assertEquals(listOf(fan), (followers.adapter as UserListAdapter).snapshot().items.map { it.id })
        val following = listed(R.id.item_following, "following")
        // The following list holds only the chosen artist.
        assertEquals(listOf(artist), (following.adapter as UserListAdapter).snapshot().items.map { it.id })
        following.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Tapping the row opens that user's profile.
        assertEquals(artist, await { shownFragment<UserProfileFragment>(activity).user }.id)
    }

    @Test
    fun theLibrarysCategorySlideOpensThatCategorysPages() {
        val activity = home()
        // The library tab.
        val library = tab(activity, R.id.gallery)
        val slider = library.requireView().findViewById<ViewPager2>(R.id.slider_pager)
        // A ViewPager2's first child is its inner RecyclerView. The test waits until the slider
        // holds two slides and the first is laid out.
        val slide = await { (slider.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.takeIf { slider.adapter!!.itemCount == 2 } }
        slide.itemView.performClick()
        // Tapping a slide opens a category detail fragment.
        val category = await { navHost(activity).childFragmentManager.primaryNavigationFragment as? CategoryDetailFragment }
        val pages = await { category.childFragmentManager.fragments.filterIsInstance<ArtworksFragment>().firstOrNull() }
        // The first slide opens category c1.
        assertEquals("c1", pages.category)
        // c1 is expected to list 26 pages.
        assertEquals(26, shown { pages.view?.findViewById(R.id.artworks_list) }.adapter!!.itemCount)
    }

    @Test
    fun backFromACategoryTheLibraryShowsItsCategoriesPagesAgain() {
        val activity = home()
        val library = tab(activity, R.id.gallery)
        // The library has three category pages; the test selects the second.
        await { library.view?.findViewById<ViewPager2>(R.id.categories_pager)?.takeIf { it.adapter?.itemCount == 3 } }.currentItem = 1
        val slider = library.requireView().findViewById<ViewPager2>(R.id.slider_pager)
        // Opens a category from the slider.
        await { (slider.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.takeIf { slider.adapter!!.itemCount == 2 } }.itemView.performClick()
        await { navHost(activity).childFragmentManager.primaryNavigationFragment as? CategoryDetailFragment }
        // Goes back through the dispatcher, the same way a back press would.
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for the library to be resumed again, with its category pager recreated.
        val pager = await { library.takeIf { it.isResumed }?.view?.findViewById<ViewPager2>(R.id.categories_pager)?.takeIf { it.adapter?.itemCount == 3 } }
        // The pager is back on the category selected before.
        assertEquals(1, pager.currentItem)
        // The resumed pages fragment for c2, the second category.
        val pages = await { library.childFragmentManager.fragments.filterIsInstance<ArtworksFragment>().firstOrNull { it.category == "c2" && it.isResumed } }
        // c2 is expected to list 25 pages.
        assertEquals(25, shown { pages.view?.findViewById(R.id.artworks_list) }.adapter!!.itemCount)
    }

    @Test
    fun anotherUsersProfileShowsTheirPostsWhichAreLikedInTheList() {
        val activity = home()
        signIn("fan")
        val list = openProfile(activity)
        // The user whose profile was opened.
        val author = requireNotNull(shownFragment<UserProfileFragment>(activity).user).id
        // The server's first page of 20 posts by that user.
        val titles = runBlocking { api.getUserPosts(author, 1, 20).posts.map { it.title } }
        // The profile lists the same titles in the same order.
        assertEquals(titles, (list.adapter as PostAdapter2).snapshot().items.map { it.title })

        val row = list.findViewHolderForAdapterPosition(0) as PostAdapter2.PostHolder
        val id = row.post!!.id
        // In this list, clicking commentIcon likes the post, as the server's count shows next.
        row.binding.commentIcon.performClick()
        await { serverPost(id).takeIf { it.likes == 1 } }
        // The caption shows the new like count first.
        assertTrue((list.findViewHolderForAdapterPosition(0) as PostAdapter2.PostHolder).binding.captionText.text.startsWith("1"))
        (list.findViewHolderForAdapterPosition(0) as PostAdapter2.PostHolder).binding.commentIcon.performClick()
        // A second tap removes the like on the server.
        await { serverPost(id).takeIf { it.likes == 0 } }
    }

    @Test
    fun aSignedOutLikeOpensLogin() {
        // No sign-in, so the app has no user.
        val activity = home()
        val list = openProfile(activity)
        (list.findViewHolderForAdapterPosition(0) as PostAdapter2.PostHolder).binding.commentIcon.performClick()
        // The like opens LoginFragment instead.
        shownFragment<LoginFragment>(activity)
        // The server records no like.
        assertEquals(0, serverPost((list.findViewHolderForAdapterPosition(0) as PostAdapter2.PostHolder).post!!.id).likes)
    }

    @Test
    fun aFollowThenUnfollowChangesBothUsersCountsAndFollowingOneselfIsRefused() {
        val activity = home()
        signIn("follower")
        // The top-users page, with its rows shown.
        val page = feedTab(activity, 2)
        val me = runBlocking { api.getCurrentUser().user!! }
        // The loaded top users, in shown order.
        val users = (page.adapter as UserListAdapter).snapshot().items
        // The signed-in user may be listed, so the test takes the first other user.
        val artist = users.first { it.id != me.id }
        // The row at that user's position in the list.
        val row = page.findViewHolderForAdapterPosition(users.indexOf(artist)) as UserListAdapter.UserHolder
        row.binding.followButton.performClick()
        // The followed user's follower count reaches 1.
        await { runBlocking { api.getUser(artist.id) }.takeIf { it.followers == 1 } }
        assertEquals(1, runBlocking { api.getCurrentUser().user!!.followings })
        // After following, the button's label becomes this string.
        val following = activity.getString(R.string.following)
        // Waits until the row shows it, then clicks again to unfollow.
        await { (page.findViewHolderForAdapterPosition(users.indexOf(artist)) as? UserListAdapter.UserHolder)?.binding?.followButton?.takeIf { it.text == following } }
            .performClick()
        // The follower count goes back to 0.
        await { runBlocking { api.getUser(artist.id) }.takeIf { it.followers == 0 } }
        assertEquals(0, runBlocking { api.getCurrentUser().user!!.followings })

        // The feed fragment currently shown.
        val social = navHost(activity).childFragmentManager.primaryNavigationFragment as SocialFragment
        (social.childFragmentManager.findFragmentByTag("f2") as AllFragment).doFollow(users.first { it.id == me.id })
        // Idles so the toast is shown.
        shadowOf(Looper.getMainLooper()).idle()
        // Following oneself is refused with this toast.
        assertEquals(activity.getString(R.string.notAllowedToFollowSelf), ShadowToast.getTextOfLatestToast())
        // No follow reached the server.
        assertEquals(0, runBlocking { api.getCurrentUser().user!!.followings })
    }

    @Test
    fun theFollowingTabShowsTheFollowedUsersPostsOnceSignedIn() {
        val activity = home()
        // The feed, with no user signed in.
        val social = tab(activity, R.id.feedContainer) as SocialFragment
        // Page 3 of the feed lists posts from followed users.
        social.requireView().findViewById<ViewPager2>(R.id.view_pager).currentItem = 3
        val page = await { social.childFragmentManager.findFragmentByTag("f3") as? AllFragment }
        // Signed out, this page shows the empty placeholder.
        await { page.view?.findViewById<View>(R.id.placeholder_empty) }
        // actAs makes the fan's follow on the server while the app stays signed out.
        actAs("fan")
        // The author of the newest post.
        val artist = runBlocking { api.getJustPosts(1, 20).posts.first().user_id }
        runBlocking { api.followUser(artist) }

        // Signing in must fill the already open page without recreating it.
        signIn("fan")
        val list = shown { page.view?.findViewById(R.id.recycler_view) }
        // The server's first page of posts from users the fan follows.
        val followed = runBlocking { api.getFollowing(1, 20).posts.map { it.id } }
        // The list must not be empty, so the next check compares real rows.
        assertTrue(followed.isNotEmpty())
        // The page lists exactly those posts, in order.
        assertEquals(followed, (list.adapter as PostAdapter2).snapshot().items.map { it.id })
    }

    @Test
    fun afterAnOwnPostIsDeletedTheProfilesPublishedTabListsTheRemainingOnes() {
        val activity = home()
        signIn("author")
        // Two posts by the signed-in author.
        val kept = publish("Kept")
        // Waits 5 ms so the two posts do not share a creation time and "Gone" is the newer one.
        Thread.sleep(5)
        val gone = publish("Gone")
        val detail = openFirstPost(activity)
        // The feed's first row is the newer post.
        assertEquals(gone, detail.post!!.id)
        // The report button opens the options sheet for the post.
        header(detail).binding.reportButton.performClick()
        val options = shownFragment<OptionsFragment>(activity)
        // On the user's own post the sheet shows delete.
        await { options.binding.deleteButton.takeIf { it.visibility == View.VISIBLE } }.performClick()
        // Waits until the sheet is gone after the delete.
        await { options.takeIf { !it.isAdded } }
        // The delete's reload signal, sent 500 ms after it, comes before the profile's pages are made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        // The own profile tab.
        val profile = tab(activity, R.id.profilePageContainer) as UserFragment
        // The profile pager has three pages; the test selects the second.
        await { profile.view?.findViewById<ViewPager>(R.id.view_pager)?.takeIf { it.adapter?.count == 3 } }.currentItem = 1
        // The page whose list includes the kept post.
        val published = await { profile.childFragmentManager.fragments.filterIsInstance<AllFragment>().firstOrNull { page -> page.adapter?.snapshot()?.items?.any { it.id == kept } == true } }
        // The server's list of the author's posts after the delete.
        val mine = runBlocking { api.getUserPosts(serverPost(kept).user_id, 1, 20).posts.map { it.id } }
        // The page lists exactly those posts, so the deleted one is gone.
        assertEquals(mine, published.adapter!!.snapshot().items.map { it.id })
    }

    @Test
    fun theInboxIsMarkedReadAndARowOpensItsPost() {
        val activity = home()
        // Keeps the author's bearer.
        val mine = signIn("author")
        // The app's client, used for a request the API service is not used for here.
        val client = AppComponent.getOkHttpClient(graph).get()
        // The author's post.
        val postId = publish("Mine")
        actAs("commenter")
        // A comment by another user gives the author one notification.
        runBlocking { api.postComment(postId, "Nice") }
        // Switches back to the author.
        ColoringApp.setBearer(mine)
        val me = Request.Builder().url(server.baseUrl() + "/api/v2/user/me").build()
        // Reads notification_count from the user/me answer.
        fun unread() = JSONObject(client.newCall(me).execute().body!!.string()).getJSONObject("user").getInt("notification_count")
        // One unread notification, from the comment.
        assertEquals(1, unread())

        val host = navHost(activity)
        // Opens the inbox from the profile menu.
        profileMenu(activity, R.id.item_notifications)
        val inbox = await { host.childFragmentManager.primaryNavigationFragment as? NotificationsFragment }
        // Waits until the inbox shows rows.
        val list = shown { inbox.view?.findViewById(R.id.list) }
        // Opening the inbox sets the server's unread count to 0.
        await { unread().takeIf { it == 0 } }
        (list.findViewHolderForAdapterPosition(0) as PostAdapter.PostViewHolder).itemView.performClick()
        // Tapping the row opens a post detail screen.
        val detail = await { host.childFragmentManager.fragments.filterIsInstance<PostDetailFragment>().firstOrNull() }
        // The screen shows the commented post.
        assertEquals(postId, await { detail.post }.id)
    }

    @Test
    fun anInboxRowShowsNeitherTheImageNorTheTimeOfTheNotificationItShowedBefore() {
        val activity = home()
        // Writes a small 8 by 8 PNG to the app's files, for the first notification's image.
        val photo = File(activity.filesDir, "n.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Builds the adapter on its own, outside any list.
        val adapter = PostAdapter(activity, Glide.with(activity), NotificationsFragment())
        // Two notifications: the first has an image and a time, the second has neither.
        adapter.submitData(activity.lifecycle, PagingData.from(listOf(
            Notification("n1", "liked", photo.path, 1, "p1", "u1", OffsetDateTime.now(), null, null),
            Notification("n2", "welcome", null, 1, null, null, null, null, null))))
        // Waits until both items are loaded.
        await { adapter.itemCount.takeIf { it == 2 } }
        // Creates one holder with view type 0.
        val row = adapter.onCreateViewHolder(FrameLayout(activity), 0) as PostAdapter.PostViewHolder
        // Binds the first notification.
        adapter.onBindViewHolder(row, 0)
        // Waits for the image to be set on the first row.
        await { row.binding.imageView.drawable }

        // Binds the second notification to the same holder.
        adapter.onBindViewHolder(row, 1)
        // Idles so any pending image work runs.
        shadowOf(Looper.getMainLooper()).idle()
        // The first notification's image is cleared.
        assertEquals(null, row.binding.imageView.drawable)
        // The time text is empty.
        assertEquals("", row.binding.timeView.text.toString())
    }

    @Test
    fun theOptionsSheetRecoloursASavedWork() {
        val activity = home()
        signIn("painter")
        val dir = RuntimeEnvironment.getApplication().filesDir
        // The thumbnail and drawing are named with t_ and m_ before the page id c1-a3.
        val thumb = File(dir, "t_c1-a3.png").apply { writeBytes(byteArrayOf(1)) }
        val svg = File(dir, "m_c1-a3.svg").apply { writeText("<svg/>") }
        // A local post for c1-a3 with status 9 and an empty user id.
        val saved = Post(id = "local-1", artwork_id = "c1-a3", likes = 0, views = 0, comments = 0, title = "mine",
            thumb = thumb.path, created_date = OffsetDateTime.now(), user_id = "", user_name = "", user_photo = "", status = 9)
        // artworkPath is not a constructor argument, so it is set afterwards.
        saved.artworkPath = svg.path
        // Inserts the post through the app's DAO.
        runBlocking(Dispatchers.IO) { AppComponent.getPostDao(graph).get().insertAll(listOf(saved)) }

        val profile = tab(activity, R.id.profilePageContainer) as UserFragment
        // The profile page whose list holds the saved work.
        val works = await { profile.childFragmentManager.fragments.filterIsInstance<AllFragment>().firstOrNull { it.adapter?.snapshot()?.items?.isNotEmpty() == true } }
        val list = shown { works.view?.findViewById(R.id.recycler_view) }
        // Tapping the row opens the options sheet.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Chooses recolour from the sheet.
        shownFragment<OptionsFragment>(activity).binding.recolorButton.performClick()
        // Waits for the coloring screen to be started.
        val started: Intent = await { shadowOf(activity).nextStartedActivity }
        assertEquals(ColoringActivity::class.java.name, started.component!!.className)
        // artwork_path points to a file holding the saved drawing.
        assertTrue(File(started.getStringExtra("artwork_path")!!).readText() == "<svg/>")
        // The coloring screen also gets a non-empty post_id.
        assertTrue(started.getStringExtra("post_id")!!.isNotEmpty())
    }
}
