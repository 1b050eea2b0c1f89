/*
 * Exposes the activity's default ViewModel creation extras as an extension function.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity

fun ComponentActivity.creationExtras(): androidx.lifecycle.viewmodel.CreationExtras = defaultViewModelCreationExtras
