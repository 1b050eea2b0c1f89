/*
 * Returns the host activity's default CreationExtras when invoked; requireActivity throws if the
 * fragment has no activity.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras3(private val fragment: Fragment) : () -> CreationExtras {
  override fun invoke(): CreationExtras = fragment.requireActivity().defaultViewModelCreationExtras
}
