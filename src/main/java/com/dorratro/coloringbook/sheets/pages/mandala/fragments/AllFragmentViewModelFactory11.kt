package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Returns the owner fragment's activity default ViewModelProvider.Factory; requireActivity throws
 * if the fragment has no activity.
 */
class AllFragmentViewModelFactory11(private val owner: Fragment) : Function0<ViewModelProvider.Factory> {
    override fun invoke() = owner.requireActivity().defaultViewModelProviderFactory
}
