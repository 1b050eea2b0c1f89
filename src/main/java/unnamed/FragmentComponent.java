/*
 * Interface with one method that takes a PostDetailFragment.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment;

public interface FragmentComponent {
    public void onPostDetail(PostDetailFragment fragment);
}
