/*
 * Declares one callback that receives a BrowserFragment to inject into.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.BrowserFragment;

public interface BrowserFragmentListener {
    void inject(BrowserFragment browserFragment);
}
