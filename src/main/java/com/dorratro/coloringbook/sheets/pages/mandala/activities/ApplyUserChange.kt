/*
 * Forwards a possibly null user to the activity's onUserLoaded handler.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import unnamed.CurrentUser

suspend fun MakePostActivity.applyUserChange(user: CurrentUser?) {
    onUserLoaded(user)
}
