package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Returns the owner fragment's activity ViewModelStore; requireActivity throws if the fragment has
 * no activity.
 */
class AllFragmentViewModelStore7(private val owner: Fragment): Function0<ViewModelStore> {
    override fun invoke() = owner.requireActivity().viewModelStore
}
