/*
 * Hops to the main dispatcher so ConnectionVisibilityBlock, which changes a view, can be reached
 * from a coroutine on any dispatcher.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConnectionStateFlowBlock(
    private val activity: HomeActivity
) {

    suspend fun run(visible: Boolean) {
        withContext(Dispatchers.Main) {
            ConnectionVisibilityBlock(visible, activity).run()
        }
    }

}
