/*
 * Serves artwork categories and home sliders from local DAOs and refreshes them from the API once
 * cached rows are older than a CacheStrategy threshold. getCategories first runs
 * refreshCategories, which fetches, time-stamps and upserts categories only when nothing fresh is
 * stored and the network is up. It then reads the page from the DAO. Failures come back as
 * Result2.Failure or are logged, with stored data as the fallback.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.database.repos

import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import logcat.LogPriority
import logcat.logcat
import org.threeten.bp.OffsetDateTime
import unnamed.ArtworkCategory
import unnamed.ArtworkCategoryDao
import unnamed.ArtworkDao
import unnamed.CacheStrategy
import unnamed.ColoringApiService
import unnamed.NetworkFileUtils
import unnamed.Result2
import unnamed.Slider
import unnamed.SliderDao

class CategoryRepository(
    val apiInterface: ColoringApiService,
    val categoryDao: ArtworkCategoryDao,
    val sliderDao: SliderDao,
    val artworkDao: ArtworkDao
) {
    var tag = CategoryRepository::class.java.simpleName


    /**
     * refreshCategories catches its own exceptions, so a failed fetch still yields whatever is
     * cached. Failure comes only from the DAO read.
     */
    suspend fun getCategories(page: Int): Result2<List<ArtworkCategory>> {
        return try {
            refreshCategories(page)
            val cachedCreations = categoryDao.findAllByTypeOrderedByCreatedAt(page)
            Result2.Success(cachedCreations)
        } catch (e: Exception) {
            Result2.Failure(e)
        }
    }

    suspend fun loadCategory(id: String): Result2<ArtworkCategory> {
        return try {

            // A cached row counts only if it is newer than the threshold. Otherwise the API result
            // is returned without being written to the DAO.
            val queryCategory = categoryDao.findFreshById(id, CacheStrategy.itemRefreshThreshold())

            if (queryCategory != null) {
                Result2.Success(queryCategory)
            } else {
                Result2.Success(apiInterface.getCategory(id))
            }
        } catch (e: Exception) {
            Result2.Failure(e)
        }
    }

    suspend fun loadSliders(): List<Slider> {
        // A non-null result is taken to mean the cache is fresh, so every stored slider is
        // returned.
        val findByDate = sliderDao.findByDate(CacheStrategy.listRefreshThreshold())

        if (findByDate != null) {
            logcat(CategoryRepository::class.java.simpleName, LogPriority.ERROR) {
                " slider from db"
            }
            return sliderDao.getAll()
        } else {

            try {
                val load = apiInterface.getSlider().sliders()
                for (slider in load) {
                    // Setting the lastRefresh stamp before the upsert is what lets the next
                    // findByDate treat these rows as fresh.
                    slider.setLastRefresh(OffsetDateTime.now())
                }
                sliderDao.upsert(load)
                return load
            } catch (e: Exception) {
                logcat(this.javaClass.simpleName, LogPriority.ERROR) { " load exception " + e }
            }
        }
        // Reached only after a failed fetch, and returns the stored sliders even if they are
        // stale.
        return sliderDao.getAll()
    }

    suspend fun refreshCategories(page: Int) {
        try {
            // page is passed as the category type. A fresh row for it skips the fetch entirely.
            val findCategories = categoryDao.findFreshByType(page, CacheStrategy.listRefreshThreshold())
            if (findCategories != null) {
                return
            }

            // With no network nothing is fetched, leaving the caller to read stale or empty cache.
            if (NetworkFileUtils.isNetworkConnected(ColoringApp.context)) {
                val load = apiInterface.getCategories().categories()
                for (i in load) {
                    val simpleName = this.javaClass.simpleName
                    logcat(simpleName, LogPriority.ERROR) { " single category: $i " }
                    i.setLastRefresh(OffsetDateTime.now())
                }
                categoryDao.upsert(load)

                logcat(tag, LogPriority.DEBUG) { "refreshCategories : savedCategories " + load.size }
            }
        } catch (e: Exception) {
            // The exception is logged but not rethrown.
            logcat {
                "exception in refreshCategories " + e + " "
            }
        }

    }
}
