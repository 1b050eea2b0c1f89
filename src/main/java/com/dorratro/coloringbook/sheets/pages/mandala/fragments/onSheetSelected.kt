/*
 * Logs the selected sheet, then follows the local post count from the view model. Each new count
 * cancels the work still running for the previous one, including its post collection.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import logcat.logcat
import unnamed.SheetSelection
import unnamed.StringDecryptor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal suspend fun AllFragment.onSheetSelected(sheetSelection: SheetSelection, scope: CoroutineScope) {
    logcat(logTag) { StringDecryptor.decrypt(-6110636624855433217L) + sheetSelection + " " }
    postDetailViewModel.localPostCount.collectLatest { data -> onLocalPostCount(data, scope) }
}
