/*
 * Static setters that the dependency graph calls to fill ProfileFragment's API service field and
 * its two DAO fields. Each writes one field directly and returns nothing.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ProfileFragment;

/**
 * Sets the injected fields of ProfileFragment, each exactly as given.
 */
public final class ProfileFragmentInjector {
  public static void injectApiService(ProfileFragment instance, ColoringApiService value) {
    instance.apiWebService = value;
  }

  public static void injectCurrentUserDao(ProfileFragment instance, CurrentUserDao value) {
    instance.currentUserDao = value;
  }

  public static void injectUserDao(ProfileFragment instance, UserDao value) {
    instance.userDao = value;
  }
}
