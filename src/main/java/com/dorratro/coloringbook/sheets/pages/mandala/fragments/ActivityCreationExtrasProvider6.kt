/*
 * Returns the hosting activity's default view-model creation extras on each call; requireActivity
 * throws when the fragment has no activity.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider6(private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
