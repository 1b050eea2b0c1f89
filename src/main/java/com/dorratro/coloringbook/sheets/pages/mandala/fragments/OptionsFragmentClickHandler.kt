/*
 * Collects the options flow for the fragment's title, showing a success or error snackbar for each
 * result and then dismissing the fragment.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import com.dorratro.coloringbook.R
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import logcat.LogPriority
import logcat.logcat
import unnamed.Result
import unnamed.StringDecryptor

suspend fun collectOptionsResult(fragment: OptionsFragment, scope: CoroutineScope) {
    // collectLatest cancels the handling of a result that is still running when a newer one
    // arrives.
    fragment.viewModel.loadOptions(fragment.localTitle).collectLatest { result ->
        when (result) {
            is Result.Success -> {
                Snackbar.make(fragment.binding.root, R.string.upload_image_success, Snackbar.LENGTH_SHORT).show()
                // Stores the current epoch millis in lastUpdated, so observers of that value see a
                // change after each success.
                fragment.viewModel.lastUpdated().value = System.currentTimeMillis()
            }
            is Result.Error -> {
                // Logs at DEBUG a string from StringDecryptor followed by the error's message.
                scope.logcat(LogPriority.DEBUG) { StringDecryptor.decrypt(-6110657167684009985L) + result.message }
                Snackbar.make(fragment.binding.root, R.string.upload_image_error, Snackbar.LENGTH_SHORT).show()
            }
        }
        // Dismissal runs after either outcome, once for each emitted result.
        fragment.dismiss()
    }
}
