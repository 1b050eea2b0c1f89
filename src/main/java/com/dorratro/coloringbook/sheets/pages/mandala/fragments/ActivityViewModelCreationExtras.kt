/*
 * Returns the host activity's default creation extras; requireActivity throws if the fragment is
 * detached.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal fun Fragment.activityViewModelCreationExtras(): CreationExtras =
    requireActivity().defaultViewModelCreationExtras
