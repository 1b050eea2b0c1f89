package unnamed

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ArtworksFragment

/**
 * The library's category tabs: one ArtworksFragment page per category, in the list's order.
 */
class CategoryPagerAdapter(fragment: Fragment, private val categories: List<ArtworkCategory>) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = categories.size

    override fun createFragment(position: Int): Fragment = ArtworksFragment.newInstance(position, categories[position].id)
}
