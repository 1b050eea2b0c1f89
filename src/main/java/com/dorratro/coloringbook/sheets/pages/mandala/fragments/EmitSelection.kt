/*
 * Emits shareUrl and sourceType, wrapped in a SheetSelection, into sheetsViewModel's state.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import unnamed.SheetSelection

suspend fun OptionsFragment.emitSelection() {
    sheetsViewModel.state.emit(SheetSelection(shareUrl, sourceType))
}
