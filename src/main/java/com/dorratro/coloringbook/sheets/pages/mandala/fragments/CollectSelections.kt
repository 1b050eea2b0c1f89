/*
 * Collects the view model's selection results for localTitle and shows a short Snackbar for each
 * one on the main thread. Success also stores the current time through lastShownAt.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext
import unnamed.Result

suspend fun OptionsFragment.collectSelections() {
    // collectLatest cancels the handling of a result that is still running when a newer one
    // arrives. Results that are neither Success nor Error show nothing.
    viewModel.selections(localTitle).collectLatest { result ->
        if (result is Result.Success) {
            withContext(Dispatchers.Main) {
                Snackbar.make(binding.root, R.string.changes_saved, Snackbar.LENGTH_SHORT).show()
                viewModel.lastShownAt().set(System.currentTimeMillis())
            }
        } else if (result is Result.Error) {
            withContext(Dispatchers.Main) {
                Snackbar.make(binding.root, R.string.error_in_saving_state, Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
