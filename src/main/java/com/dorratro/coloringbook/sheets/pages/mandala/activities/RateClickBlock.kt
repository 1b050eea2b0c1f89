/*
 * Records that the rate action was taken by saving true under a fixed key in a private preferences
 * file.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import unnamed.StringDecryptor

class RateClickBlock(
    private val activity: HomeActivity
) {

    fun run() {
        val prefs = activity
            .applicationContext
            .getSharedPreferences(StringDecryptor.a(-6110567922558566401L), 0)
        val editor = prefs.edit()
        editor.putBoolean(StringDecryptor.a(-6110567935443468289L), true)
        // commit writes synchronously, so the flag is stored before run returns.
        editor.commit()

    }

}
