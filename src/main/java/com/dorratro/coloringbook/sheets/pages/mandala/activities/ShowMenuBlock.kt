/*
 * Handles the menu request by having the activity reload its pages.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

class ShowMenuBlock(
    private val activity: HomeActivity
) {

    fun run() {
        activity.reloadPages()
    }

}
