/*
 * Callback through which a category list fragment hands itself to its host.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.CategoryListFragment;

public interface CategoryListCallback {

    void onCategoryListAttached(CategoryListFragment listFragment);
}
