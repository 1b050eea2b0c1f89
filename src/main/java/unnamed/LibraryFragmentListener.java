/*
 * Callback through which a LibraryFragment is handed to its implementer.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LibraryFragment;

public interface LibraryFragmentListener {
    void attachFragment(LibraryFragment fragment);
}
