/*
 * Runs the repositories, paging sources and view models against a ColoringServer, with an
 * in-memory Room database and the app's own OkHttp and Retrofit setup. setUp starts the server and
 * publishes its URL before the client and service are built. The user token is cleared both before
 * and after each test, so signed-in state does not leak between tests. signIn logs in through the
 * API and stores the bearer token. await and page turn LiveData values and paging results into
 * plain values or assertion failures.
 */
package com.dorratro.coloringbook.sheets.pages.mandala

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.Room
import backend.ColoringServer
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CategoryViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.HeaderLiveData
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.PostDetailViewModel
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CategoryRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.ContentDataSource
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.NotificationDataSource
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostDataSource
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.PostRepository
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.UserDataSource
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.UserRepository
import com.dorratro.coloringbook.sheets.pages.mandala.db.AppDB
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.CertificatePinner
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.OffsetDateTime
import unnamed.AuthInterceptor
import unnamed.CacheStrategy
import unnamed.ColoringApiService
import unnamed.LoggingInterceptorFactory
import unnamed.OkHttpClientModule
import unnamed.Prefs
import unnamed.Result2
import unnamed.ServerAddress
import unnamed.ServiceFactory

/** The REST jobs through the repositories and view models, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class ApiTest {
    private lateinit var server: ColoringServer
    private lateinit var db: AppDB
    private lateinit var api: ColoringApiService
    private lateinit var app: Context

    @Before
    fun setUp() {
        server = ColoringServer.start(0)
        System.setProperty(ServerAddress.PROPERTY, server.baseUrl())
        app = RuntimeEnvironment.getApplication()
        // Main-thread queries are allowed because DAOs are called straight from runBlocking on the
        // test thread.
        db = Room.inMemoryDatabaseBuilder(app, AppDB::class.java).allowMainThreadQueries().build()
        // Built as the app's module builds it, with a certificate pinner that holds no pins.
        val client = OkHttpClientModule.provideOkHttpClient(
            CertificatePinner.Builder().build(), AuthInterceptor(), LoggingInterceptorFactory.provideLoggingInterceptor()
        )
        api = ServiceFactory.createService(client).create(ColoringApiService::class.java)
        ColoringApp.setUserToken("")
    }

    @After
    fun tearDown() {
        server.stop()
        db.close()
        System.clearProperty(ServerAddress.PROPERTY)
        ColoringApp.setUserToken("")
    }

    /**
     * Each helper builds a new repository over the same database and service, so any cache written
     * through one is seen by the next.
     */
    private fun categories() = CategoryRepository(api, db.artworkCategoryDao, db.sliderDao, db.artworkDao)

    private fun posts() = PostRepository(api, db.postDao, db.userDao, db.postDao2, db.currentUserDao, db.sliderDao2)

    private fun users() = UserRepository(api, db.userDao, db.currentUserDao)

    /** Signs in as the stand-in answers a Facebook token, the way the login screen stores it. */
    /** "fan" follows "reader", who is then the one signed in; gives the reader's id. */
    private fun followedReader(): String = runBlocking {
        // Signs in as reader for the id, as fan to follow reader, then as reader again, so later
        // requests come from reader.
        val reader = signIn("reader")
        signIn("fan")
        api.followUser(reader)
        signIn("reader")
        reader
    }

    /**
     * Stores the bearer token in both ColoringApp and prefs and returns the server's user id. The
     * !! fails if the login reply has no user.
     */
    private fun signIn(providerToken: String): String = runBlocking {
        val login = api.loginWithFacebook(providerToken)
        ColoringApp.setBearer("Bearer " + login.token)
        Prefs.put("token", "Bearer " + login.token)
        login.user!!.id
    }

    private fun offline() {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Makes connectivity report no active default network. Tests pair this with server.setDown
        // so that only cached paths can succeed.
        shadowOf(manager).setDefaultNetworkActive(false)
    }

    /**
     * Observes forever and pumps the main looper until a non-null value arrives or 5 s pass, then
     * removes the observer. It throws a NullPointerException if nothing arrived.
     */
    private fun <T> LiveData<T>.await(): T {
        var value: T? = null
        val observer = Observer<T> { value = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 5000
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        return value!!
    }

    private fun <T : Any> page(result: PagingSource.LoadResult<Int, T>): PagingSource.LoadResult.Page<Int, T> {
        // An Error result is rethrown as an AssertionError with its cause. Any other non-page
        // result fails the cast.
        if (result is PagingSource.LoadResult.Error) throw AssertionError(result.throwable)
        return result as PagingSource.LoadResult.Page
    }

    /**
     * A refresh load starting at the given page key, with placeholders off.
     */
    private fun refresh(page: Int = 1, size: Int = 20) = PagingSource.LoadParams.Refresh(page, size, false)

    /**
     * The first collection is served from the server, and the second comes from the cache, so the
     * server counts one categories request.
     */
    @Test
    fun categoriesLoadFromTheServerThenFromTheCacheWithinItsThreshold() = runBlocking {
        val viewModel = CategoryViewModel(categories())
        val first = viewModel.observeCategories().first() as Result2.Success
        assertEquals(listOf("Mandalas", "Flowers", "Animals"), first.value.map { it.title })
        val second = viewModel.observeCategories().first() as Result2.Success
        assertEquals(3, second.value.size)
        assertEquals(1, server.served("categories"))
    }

    @Test
    fun aCategorysArtworksPageInAndPairWithASavedPost() = runBlocking {
        // A local post whose artwork_id is c1-a2 must be paired with that artwork in the page.
        // Category c1 yields 20 items and next key 2 on page 1, then 6 items and no next key on
        // page 2, for 26 in all.
        val saved = Post(
            id = "local-1", artwork_id = "c1-a2", likes = 0, views = 0, comments = 0, title = "mine",
            thumb = "thumb.png", created_date = OffsetDateTime.now(), user_id = "", user_name = "", user_photo = "",
            status = 9
        )
        db.postDao.insertAll(listOf(saved))
        val repo = categories()
        val first = page(ContentDataSource(repo.apiInterface, repo.artworkDao, "c1").load(refresh()))
        assertEquals(20, first.data.size)
        assertEquals(2, first.nextKey)
        assertEquals("local-1", first.data.single { it.artwork.id == "c1-a2" }.post?.id)
        assertEquals(1, first.data.count { it.post != null })
        val last = page(ContentDataSource(repo.apiInterface, repo.artworkDao, "c1").load(refresh(2)))
        assertEquals(6, last.data.size)
        assertEquals(null, last.nextKey)
    }

    @Test
    fun aPostIsLikedThenUnliked() = runBlocking {
        signIn("liker")
        val post = api.getJustPosts(1, 20).posts.first()
        val repo = posts()
        // likePost toggles: the first call gives 1 like and isLiked, and the second call on the
        // same post brings it back to 0.
        repo.likePost(post)
        val liked = (repo.getPost(post.id) as Result2.Success).value.post!!
        assertEquals(1, liked.likes)
        assertTrue(liked.isLiked)
        repo.likePost(post)
        val unliked = api.getPost(post.id).post!!
        assertEquals(0, unliked.likes)
        assertFalse(unliked.isLiked)
    }

    @Test
    fun aCommentIsAddedThenDeleted() = runBlocking {
        signIn("commenter")
        val postId = api.getJustPosts(1, 20).posts.first().id
        val viewModel = PostDetailViewModel(posts(), users())
        // Sends the comment with a local id and waits for the server's copy. Deleting it must then
        // emit its id on deletedComment and leave the post with no comments.
        val comment = viewModel.sendComment(postId, "Lovely colours", "local-comment").await()
        assertEquals(postId, comment.postid)
        val comments = (posts().getComments(postId) as Result2.Success).value.comments!!
        assertEquals(listOf("Lovely colours"), comments.map { it.content })
        assertTrue(viewModel.deleteComment(comment.id).first() is Result2.Success)
        assertEquals(comment.id, viewModel.deletedComment.await())
        assertTrue((posts().getComments(postId) as Result2.Success).value.comments!!.isEmpty())
    }

    @Test
    fun aFollowOfOneselfIsRefusedAndOfAnotherUserKept() = runBlocking {
        val me = signIn("follower")
        // Following one's own id must give an Error, while following a top user succeeds and shows
        // as followed.
        assertTrue(users().follow(me) is Result2.Error)
        val artist = api.getTopUsers(1, 20).users.first().id
        assertTrue(users().follow(artist) is Result2.Success)
        assertTrue(api.getUser(artist).isFollowing)
    }

    @Test
    fun a401SendsTheLogoutEventAndA5xxTheServerErrorOne() = runBlocking {
        // An expired bearer makes loadUser get a 401, which must emit event type 0. With the
        // server down, viewPost must add type 1 with the message "Something went wrong", and the
        // order of events is checked.
        Prefs.put("token", "Bearer expired")
        ColoringApp.setBearer("Bearer expired")
        val header = HeaderLiveData(app)
        val events = mutableListOf<HeaderLiveData.HeaderEvent>()
        header.observeForever { events.add(it) }
        CurrentUserRepository(api, db.currentUserDao).loadUser()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0), events.map { it.type })
        server.setDown(true)
        posts().viewPost("any")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(0, 1), events.map { it.type })
        assertEquals("Something went wrong", events.last().message)
    }

    @Test
    fun aRefreshOfTheInboxShowsANotificationThatCameSince() = runBlocking {
        val reader = followedReader()
        // As the inbox's pager loads it: its config, the row at the top in view
        val config = CacheStrategy.pagingConfig()
        // Loads the first inbox page as the pager would, with no key and the initial load size,
        // before friend's follow exists.
        val shown = page(NotificationDataSource(api, db.sliderDao2).load(PagingSource.LoadParams.Refresh(null, config.initialLoadSize, false)))
        signIn("friend")
        api.followUser(reader)
        signIn("reader")
        val source = NotificationDataSource(api, db.sliderDao2)
        // Asks for a refresh key with the shown page anchored at position 0. Reloading from that
        // key must then return both the fan's and the friend's notifications.
        val key = source.getRefreshKey(PagingState(listOf(shown), 0, config, 0))
        assertEquals(2, page(source.load(PagingSource.LoadParams.Refresh(key, config.initialLoadSize, false))).data.size)
    }

    @Test
    fun offlineEachRepositoryTakesItsCachedPath() = runBlocking {
        val reader = followedReader()
        // online: each source fills its cache
        categories().getCategories(0)
        val feed = page(PostDataSource(api, db.postDao, 1, null).load(refresh(size = 5)))
        val top = page(UserDataSource(api, db.userDao, 12).load(refresh()))
        val inbox = page(NotificationDataSource(api, db.sliderDao2).load(refresh()))
        offline()
        server.setDown(true)
        assertEquals(3, (categories().getCategories(0) as Result2.Success).value.size)
        val cachedFeed = page(PostDataSource(api, db.postDao, 1, null).load(refresh(size = 5)))
        assertEquals(feed.data.map { it.id }, cachedFeed.data.map { it.id })
        val cachedTop = page(UserDataSource(api, db.userDao, 12).load(refresh()))
        assertEquals(top.data.map { it.id }, cachedTop.data.map { it.id })
        val cachedInbox = page(NotificationDataSource(api, db.sliderDao2).load(refresh()))
        assertEquals(inbox.data.map { it.id }, cachedInbox.data.map { it.id })
    }
}
