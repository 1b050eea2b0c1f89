/*
 * Suspends until awaitConnection sees the connection LiveData emit true.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

class PostCreateBlock(
    private val activity: HomeActivity
) {

    suspend fun run() {
        activity.awaitConnection()
    }

}
