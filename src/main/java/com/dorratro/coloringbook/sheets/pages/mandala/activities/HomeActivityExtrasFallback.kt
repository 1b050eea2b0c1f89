/*
 * Exposes the same default ViewModel creation extras as creationExtras, under another name.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities

import androidx.activity.ComponentActivity

fun ComponentActivity.fallbackCreationExtras(): androidx.lifecycle.viewmodel.CreationExtras = defaultViewModelCreationExtras
