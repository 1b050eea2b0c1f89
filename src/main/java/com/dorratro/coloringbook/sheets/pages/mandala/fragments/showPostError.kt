/*
 * Shows a short snackbar over the fragment's root view when the post fails to load.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.google.android.material.snackbar.Snackbar

internal fun PostDetailFragment.showPostError() {
    Snackbar.make(binding.root, R.string.Error_loading_post, Snackbar.LENGTH_SHORT)
        .show()
}
