/*
 * Posts the platform's Play Services error notification for the status code carried by the
 * repairable exception, so the user can act on it.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GoogleApiAvailability

class PlayServicesRepairBlock(
    private val activity: HomeActivity,
    private val exception: GooglePlayServicesRepairableException,
) {

    fun run() {
        GoogleApiAvailability.getInstance().showErrorNotification(activity, exception.connectionStatusCode)
    }

}
