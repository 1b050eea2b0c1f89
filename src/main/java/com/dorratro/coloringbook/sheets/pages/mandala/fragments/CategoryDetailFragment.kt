/*
 * Shows the pages of one category under a toolbar named after it. onViewCreated embeds an
 * ArtworksFragment for the categoryId argument in category_pages. It then collects
 * CategoryViewModel.loadCategory on the view's lifecycle and sets the toolbar title from each
 * successful result. The back icon pops the navigation back stack.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dorratro.coloringbook.sheets.pages.mandala.R
import com.dorratro.coloringbook.sheets.pages.mandala.database.livedata.CategoryViewModel
import kotlinx.coroutines.launch
import unnamed.FragmentCategoryDetailBinding
import unnamed.Result2

/**
 * One category's pages, opened from the slider (LibraryDirections.actionToCategory) or the category
 * grid (NavActions.toArtworks): the category's name in a toolbar over its ArtworksFragment page.
 */
class CategoryDetailFragment : Fragment() {
    private var _binding: FragmentCategoryDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it after _binding is cleared
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * The argument is required: a missing bundle or a missing "categoryId" string throws.
     */
    private val categoryId: String get() = requireArguments().getString("categoryId")!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCategoryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        binding.toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
        // Skipped when the child is already there, for example after the child fragment manager
        // restores it, so the pages are not added a second time.
        if (childFragmentManager.findFragmentById(R.id.category_pages) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.category_pages, ArtworksFragment.newInstance(0, categoryId))
                .commit()
        }
        val catViewModel by activityViewModels<CategoryViewModel>()
        viewLifecycleOwner.lifecycleScope.launch {
            // Non-Success results leave the toolbar title unchanged.
            catViewModel.loadCategory(categoryId).collect {
                if (it is Result2.Success) binding.toolbar.title = it.value.title
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
