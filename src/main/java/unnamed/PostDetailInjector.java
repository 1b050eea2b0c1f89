package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment;

/**
 * Writes each dependency straight into the fragment's field. Arguments are stored as given,
 * including null.
 */
public final class PostDetailInjector {
    public static void injectPresenter(final PostDetailFragment postDetailFragment, PostDao2 viewModelFactory) {
        postDetailFragment.viewModelFactory = viewModelFactory;
    }

    public static void injectController(PostDetailFragment postDetailFragment, PostDao postDao) {
        postDetailFragment.helper = postDao;
    }

    public static void injectAdapter(PostDetailFragment postDetailFragment, ColoringApiService apiService) {
        postDetailFragment.loader = apiService;
    }
}
