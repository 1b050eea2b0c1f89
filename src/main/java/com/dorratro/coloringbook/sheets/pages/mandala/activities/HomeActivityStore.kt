/*
 * Returns the activity's own ViewModelStore through an extension function.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity

fun ComponentActivity.viewModelStoreOf(): androidx.lifecycle.ViewModelStore = viewModelStore
