/*
 * Robolectric tests for the Room DAOs of AppDB, which is opened as a file, and of an in-memory
 * PaletteDatabase. Each test body runs through io, blocking on Dispatchers.IO, so the blocking DAO
 * calls leave Robolectric's main thread, where Room rejects queries by default. One fixed UTC
 * timestamp serves as every row's date. Freshness cutoffs are built from it, so "fresh" checks
 * have known outcomes. The file database is closed after each test.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.db

import androidx.paging.PagingSource
import androidx.room.Room
import com.dorratro.coloringbook.sheets.pages.mandala.db.entity.Post
import com.dorratro.coloringbook.sheets.pages.mandala.ui.database.PaletteDatabase
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.GroupPalette
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.Palette
import com.dorratro.coloringbook.sheets.pages.mandala.ui.entity.PaletteItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.ZoneOffset
import unnamed.Artwork2
import unnamed.ArtworkCategory
import unnamed.ArtworkDao
import unnamed.CurrentUser
import unnamed.Slider
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class DatabaseTest {
    private val context = RuntimeEnvironment.getApplication()

    // Opened as BaseWork opens it.
    private val db = Room.databaseBuilder(context, AppDB::class.java, "AppDb.db").fallbackToDestructiveMigration().build()

    /**
     * The freshness queries below are checked against this instant: a cutoff five minutes earlier
     * finds the row, and a cutoff equal to it does not.
     */
    private val date = OffsetDateTime.of(2026, 1, 2, 3, 4, 5, 0, ZoneOffset.UTC)

    @After
    fun close() = db.close()

    private fun <T> io(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    @Test
    fun localPostIsFoundPublishedAndPagedByStatus() = io {
        val post = Post(id = "p1", artwork_id = "a1", likes = 0, views = 0, comments = 0, title = "", thumb = "thumb.png",
            created_date = date, user_id = "u1", user_name = "", user_photo = "", status = 9)
        db.postDao.updatePost(post)
        // The lookup goes by artwork id and accepts either of the two statuses passed.
        assertEquals(9, db.artworkDao.findPost("a1", 9, 10)!!.status)

        db.postDao.updateStatus("p1", 10)
        assertEquals(10, db.artworkDao.findPost("a1", 9, 10)!!.status)
        // Only the page for status 10 holds p1, and the page for 9 is empty, so updateStatus
        // changed the stored row rather than adding a second one.
        assertEquals(listOf("p1"), db.postDao.findPage(10, 20, 0).map { it.id })
        assertEquals(0, db.postDao.findPage(9, 20, 0).size)
        assertEquals(1, db.postDao.countPosts(9, 10).first())
        // Refresh(null, 20, false) asks for the first page: no key, a load size of 20 and no
        // placeholders.
        val page = db.postDao.pagingSource(9, 10).load(PagingSource.LoadParams.Refresh(null, 20, false))
        assertEquals(listOf("p1"), (page as PagingSource.LoadResult.Page).data.map { it.id })
    }

    @Test
    fun upsertArtworksPassesOnlyTheRowsWhoseInsertWasIgnored() = io {
        val passed = mutableListOf<String>()
        // Delegation forwards every member to the real DAO except updateArtworks, which records
        // the ids it receives before passing them on.
        val dao = object : ArtworkDao by db.artworkDao {
            override fun updateArtworks(artworks: List<Artwork2>) {
                passed += artworks.map { it.id }
                db.artworkDao.updateArtworks(artworks)
            }
        }
        dao.insertArtwork(Artwork2("a1", "old.svg", "old.png", 0, "c1", date, date))
        // upsertArtworks is called through DefaultImpls with the wrapper as receiver, so its inner
        // updateArtworks call reaches the override. Calling dao.upsertArtworks would be forwarded
        // to the real DAO and skip the recording. In this case a1 already exists, so its insert is
        // ignored and it is passed on to be updated, while a2 is inserted.
        ArtworkDao.DefaultImpls.upsertArtworks(dao, listOf(Artwork2("a1", "new.svg", "new.png", 1, "c1", date, date), Artwork2("a2", "b.svg", "b.png", 0, "c1", date, date)))
        assertEquals(listOf("a1"), passed)
        assertEquals(1, dao.findArtwork("a1")!!.isPro)
        assertEquals("b.png", dao.findArtwork("a2")!!.thumb)
    }

    @Test
    fun categoriesAndSlidersAreReadBackWithTheirDates() = io {
        val categories = db.artworkCategoryDao
        categories.upsert(listOf(ArtworkCategory("c1", "Animals", "c1.png", 1, date, date)))
        categories.upsert(listOf(ArtworkCategory("c1", "Flowers", "c1.png", 1, date, date)))
        // Two upserts with the same id leave a single row with the later title.
        assertEquals("Flowers", categories.findFreshById("c1", date.minusMinutes(5))!!.title)
        assertEquals(date, categories.findFreshByType(1, date.minusMinutes(5))!!.createdAt)
        // A cutoff equal to the row's timestamp finds nothing, so only rows strictly newer than
        // the cutoff count as fresh.
        assertNull(categories.findFreshByType(1, date))
        assertEquals(listOf("c1"), categories.findAllByTypeOrderedByCreatedAt(1).map { it.id })

        val sliders = db.sliderDao
        sliders.upsert(listOf(Slider("s1", "banner.png", 2, "https://example.org", date)))
        assertEquals(date, sliders.findByDate(date.minusMinutes(5))!!.lastRefresh)
        assertNull(sliders.findByDate(date))
        assertEquals(listOf("s1"), sliders.getAll().map { it.id })
    }

    @Test
    fun paletteGroupWithItemsAndMyPaletteItemDetached() = io {
        val palettes = Room.inMemoryDatabaseBuilder(context, PaletteDatabase::class.java).build()
        val groupId = palettes.groupPaletteDao().insert(GroupPalette(2, "My palette", "#ffffff"))
        val paletteId = palettes.paletteDao().insertPalette(Palette(groupId, "solid", "Mine", arrayOf("ff0000", "00ff00"), false))
        val kept = PaletteItem(paletteId, "linear", 0.5f, floatArrayOf(0f, 1f), arrayOf("ff0000", "0000ff"), null)
        kept.id = palettes.paletteItemDao().insert(kept)
        val mine = PaletteItem(paletteId, arrayOf("00ff00"), Date(1000))
        mine.id = palettes.paletteItemDao().insert(mine)

        val group = palettes.groupPaletteDao().findById(2)!!
        assertEquals("My palette", group.groupPalette.label)
        assertArrayEquals(arrayOf("ff0000", "00ff00"), group.palettes[0].palette.color)
        assertEquals(2, group.palettes[0].items.size)
        assertEquals(listOf(mine), palettes.paletteItemDao().getRecentItems(""))

        // Pointing the item at another palette id and updating it takes the item out of the
        // group's relation, leaving only kept.
        mine.paletteId = -1
        palettes.paletteItemDao().update(mine)
        assertEquals(listOf(kept), palettes.groupPaletteDao().findById(2)!!.palettes[0].items)
        // A delta of 0 demands that the stored stops round-trip exactly.
        assertArrayEquals(floatArrayOf(0f, 1f), palettes.groupPaletteDao().findById(2)!!.palettes[0].items[0].stops, 0f)
        palettes.close()
    }

    @Test
    fun currentUsersFollowingsChangeWithFollowAndUnfollow() = io {
        val dao = db.currentUserDao
        dao.insert(CurrentUser("u1", "p.png", "Ann", "", "", "", 0, 0, 0, 0, 3, "t", false, true, 0, date, date))
        // The counter is changed in the stored row: 3 becomes 4, then goes back to 3.
        dao.incrementFollowings()
        assertEquals(4, dao.get()!!.followings)
        dao.decrementFollowings()
        // first() takes the Flow's first emission, which shows the current row.
        assertEquals(3, dao.observeUser().first()!!.followings)
        assertEquals(true, dao.getRefreshedAfter(date.minusMinutes(5))!!.isGoogle)
    }
}
