/*
 * Shows a fixed long toast when Play Services is reported as not available.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import android.widget.Toast
import unnamed.StringDecryptor

class PlayServicesUnavailableBlock(
    private val activity: HomeActivity
) {

    fun run() {
        Toast.makeText(activity, StringDecryptor.a(-6110575189643231233L), Toast.LENGTH_LONG).show()
    }

}
