package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import logcat.logcat
import unnamed.SheetSelection
import unnamed.StringDecryptor
import unnamed.Un0
import unnamed.em0

internal suspend fun AllFragment.onSheetSelected(sheetSelection: SheetSelection, scope: em0) {
    logcat(TAG) { StringDecryptor.decrypt(-6110636624855433217L) + sheetSelection.value + " " }
    // Each count passed to the lambda re-runs onLocalPostCount with this same scope.
    Un0.f(postDetailViewModel.sheetCounts()) { data -> onLocalPostCount(data, scope) }
}
