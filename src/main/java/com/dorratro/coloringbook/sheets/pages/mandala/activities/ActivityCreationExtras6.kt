package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

// Creation extras producer used by a viewModels() delegate.
class ActivityCreationExtras6(val activity: ComponentActivity) : () -> CreationExtras {
    /**
     * Read per call, so extras reflect the activity's intent at creation time.
     */
    override fun invoke(): CreationExtras = activity.defaultViewModelCreationExtras
}
