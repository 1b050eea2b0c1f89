/*
 * Returns the owner fragment's activity default CreationExtras when invoked; requireActivity
 * throws if the fragment has no activity.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class AllFragmentCreationExtras12(private val owner: Fragment) : Function0<CreationExtras> {
    override fun invoke() = owner.requireActivity().defaultViewModelCreationExtras
}
