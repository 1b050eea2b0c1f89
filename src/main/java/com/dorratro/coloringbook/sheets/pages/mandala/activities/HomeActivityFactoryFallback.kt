/*
 * Returns the same default ViewModel provider factory as viewModelFactory, under another name.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity

fun ComponentActivity.fallbackViewModelFactory(): androidx.lifecycle.ViewModelProvider.Factory = defaultViewModelProviderFactory
