/*
 * Declares a single callback method that receives an InitFragment.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.InitFragment;

public interface InitFragmentCallback {
    void onFragmentInit(InitFragment initFragment);
}
