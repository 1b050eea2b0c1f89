/*
 * Shows a long saved-photo toast through the application context, so it needs no attached
 * fragment.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.widget.Toast
import com.dorratro.coloringbook.sheets.pages.mandala.ColoringApp
import com.dorratro.coloringbook.sheets.pages.mandala.R

internal suspend fun showSaveSuccessToast() {
    Toast.makeText(
        ColoringApp.appContext(),
        ColoringApp.appContext()!!.getString(R.string.photo_saved),
        Toast.LENGTH_LONG,
    ).show()
}
