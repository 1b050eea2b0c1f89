package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Store producer used by a viewModels() delegate.
class ActivityViewModelStore2(val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * viewModelStore throws if read before the activity is attached to its Application.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
