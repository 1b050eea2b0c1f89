/*
 * Marks the author record for the fragment's pageKey by passing true to authorDao.update.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

suspend fun saveOptionsAuthor(fragment: OptionsFragment) {
    fragment.authorDao.update(true, fragment.pageKey)
}
