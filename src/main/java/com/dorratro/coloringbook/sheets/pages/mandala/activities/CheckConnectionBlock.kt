package com.dorratro.coloringbook.sheets.pages.mandala.activities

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
