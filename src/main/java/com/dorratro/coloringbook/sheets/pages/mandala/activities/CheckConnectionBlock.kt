package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.lifecycle.asFlow
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.ConnectionLiveData
import kotlinx.coroutines.flow.first

class CheckConnectionBlock(
    private val activity: HomeActivity
) {

    /**
     * Suspends the caller for as long as activity.awaitConnection() suspends, and does nothing
     * else.
     */
    suspend fun run() {
        activity.awaitConnection()
    }

}

/** Suspends until ConnectionLiveData reports a connection (it observes on the main thread). */
suspend fun HomeActivity.awaitConnection() {
    ConnectionLiveData(applicationContext).asFlow().first { it == true }
}
