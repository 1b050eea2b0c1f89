package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.content.Intent
import com.dorratro.coloringbook.sheets.pages.mandala.R

/**
 * Start activity chooser for the given share intent if fragment is attached.
 */
internal suspend fun OptionsFragment.shareChooser(intent: Intent) {
    // When the fragment is detached, the share is skipped without any message.
    if (isAdded) {
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }
}
