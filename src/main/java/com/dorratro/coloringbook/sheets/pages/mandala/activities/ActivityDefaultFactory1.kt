/*
 * Hands a viewModels() delegate the activity's default ViewModel factory when invoked.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Factory producer used by a viewModels() delegate.
class ActivityDefaultFactory1(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * The property is read again on every invoke call rather than stored.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
