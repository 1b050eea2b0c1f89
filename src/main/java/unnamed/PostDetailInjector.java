/*
 * Assigns dependencies straight into a PostDetailFragment's fields, one static method per
 * dependency, with no null checks; the PostDao2 instance is stored in the fragment's commentDao
 * field.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment;

public final class PostDetailInjector {
    public static void injectPostDao2(final PostDetailFragment postDetailFragment, PostDao2 commentDao) {
        postDetailFragment.commentDao = commentDao;
    }

    public static void injectPostDao(PostDetailFragment postDetailFragment, PostDao postDao) {
        postDetailFragment.postDao = postDao;
    }

    public static void injectApiService(PostDetailFragment postDetailFragment, ColoringApiService apiService) {
        postDetailFragment.webservice = apiService;
    }
}
