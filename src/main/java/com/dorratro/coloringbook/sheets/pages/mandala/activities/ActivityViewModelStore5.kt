package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

// Store producer used by a viewModels() delegate.
class ActivityViewModelStore5(val activity: ComponentActivity) : () -> ViewModelStore {
    /**
     * Lazy read: the store is fetched only on first delegate access.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
