/*
 * Returns the host activity's default ViewModelProvider.Factory on each call; requireActivity
 * throws while the fragment is not attached to an activity.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class PostDetailFactoryProducer1(private val activityViewModels: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
