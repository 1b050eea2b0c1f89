package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

/** Makes a screen's own toolbar the host activity's action bar. */
fun Fragment.setupToolbar(toolbar: Toolbar) {
    (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
}
