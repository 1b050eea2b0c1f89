/*
 * Returns the same ViewModelStore as viewModelStoreOf, under another name.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity

fun ComponentActivity.fallbackViewModelStoreOf(): androidx.lifecycle.ViewModelStore = viewModelStore
