/*
 * Gives a viewModels() delegate the activity's default ViewModel factory when invoked.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

// Factory producer used by a viewModels() delegate.
class ActivityDefaultFactory4(val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    /**
     * No factory is cached here; each invoke reads the activity property afresh.
     */
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
