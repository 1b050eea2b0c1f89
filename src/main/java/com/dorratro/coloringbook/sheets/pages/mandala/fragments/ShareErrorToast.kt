package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.widget.Toast
import com.dorratro.coloringbook.sheets.pages.mandala.R

/**
 * Show the standard share error toast if fragment is attached.
 */
internal suspend fun OptionsFragment.showShareError() {
    // requireActivity would throw when detached, so the toast is skipped.
    if (isAdded) {
        Toast.makeText(requireActivity(), R.string.error_thrown, Toast.LENGTH_SHORT).show()
    }
}
