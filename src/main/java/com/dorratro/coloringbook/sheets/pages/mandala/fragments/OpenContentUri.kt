/*
 * Hands the given content Uri to another app: it builds an intent with a fixed action, category,
 * extra and MIME type and starts it for a result. When no activity can handle the intent, it shows
 * a short error toast instead.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.dorratro.coloringbook.sheets.pages.mandala.R
import unnamed.StringDecryptor

/**
 * Starts an activity for the given content Uri, or shows an error toast if none is found.
 */
internal suspend fun OptionsFragment.openContentUri(contentUri: Uri) {
    try {
        val openIntent = Intent()
        openIntent.setAction(StringDecryptor.decrypt(-6110665048948998145L))
        openIntent.addCategory(StringDecryptor.decrypt(-6110664920099979265L))
        openIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        openIntent.putExtra(StringDecryptor.decrypt(-6110664232905211905L), StringDecryptor.decrypt(-6110664108351160321L))
        openIntent.setDataAndType(contentUri, StringDecryptor.decrypt(-6110664142710898689L))
        // The reply reaches the fragment's onActivityResult tagged with request code 1999.
        startActivityForResult(openIntent, 1999)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(requireActivity(), R.string.error_thrown, Toast.LENGTH_SHORT).show()
    }
}
