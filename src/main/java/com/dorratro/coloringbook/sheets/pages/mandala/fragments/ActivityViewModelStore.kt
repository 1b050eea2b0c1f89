/*
 * Returns the host activity's view model store; throws if no activity is attached.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal fun Fragment.activityViewModelStore(): ViewModelStore =
    requireActivity().viewModelStore
