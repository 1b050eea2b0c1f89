package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SettingsFragment;

/**
 * Each method stores one dependency in a SettingsFragment field exactly as given, with no null
 * check.
 */
public final class SettingsFragmentSetters {
    public static void setPreferences(SettingsFragment fragment, ColoringApiService apiService) {
        fragment.coloringApiService = apiService;
    }

    public static void setRenderer(SettingsFragment fragment, PostDao2 postDao2) {
        fragment.localPostDao = postDao2;
    }

    public static void setNavigator(SettingsFragment fragment, CurrentUserDao currentUserDao) {
        fragment.currentUserDao = currentUserDao;
    }

    public static void setQuality(SettingsFragment fragment, PostDao postDao) {
        fragment.postDao = postDao;
    }

    public static void setOutput(SettingsFragment fragment, UserDao userDao) {
        fragment.userDao = userDao;
    }
}
