/*
 * Static setters that each assign one dependency directly to a field of a SettingsFragment, so
 * those fields must be visible to this package.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SettingsFragment;

public final class SettingsFragmentSetters {
    public static void injectApiService(SettingsFragment fragment, ColoringApiService apiService) {
        fragment.coloringApiService = apiService;
    }

    public static void injectPostDao2(SettingsFragment fragment, PostDao2 postDao2) {
        // The PostDao2 is stored in the fragment's commentDao field.
        fragment.commentDao = postDao2;
    }

    public static void injectCurrentUserDao(SettingsFragment fragment, CurrentUserDao currentUserDao) {
        fragment.currentUserDao = currentUserDao;
    }

    public static void injectPostDao(SettingsFragment fragment, PostDao postDao) {
        fragment.postDao = postDao;
    }

    public static void injectUserDao(SettingsFragment fragment, UserDao userDao) {
        fragment.userDao = userDao;
    }
}
