package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Creation extras producer used by a viewModels() delegate.
class ActivityCreationExtras3(val activity: ComponentActivity) : () -> CreationExtras {
    /**
     * Extras carry the Application and intent extras as default ViewModel arguments.
     */
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
