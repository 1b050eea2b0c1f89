/*
 * Supplies the host activity's default view-model creation extras on each call; requireActivity
 * throws if the fragment is detached.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider3(private val fragment: Fragment) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
