/*
 * Returns the host activity's default view model creation extras on each call; requireActivity
 * throws when the fragment is detached.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class PostDetailExtrasProducer2(private val activityViewModels: Fragment) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
