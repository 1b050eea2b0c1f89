/*
 * Returns the activity's default ViewModel provider factory as an extension function.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity

fun ComponentActivity.viewModelFactory(): androidx.lifecycle.ViewModelProvider.Factory = defaultViewModelProviderFactory
