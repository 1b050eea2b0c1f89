/*
 * Static setters that write each dependency straight into a field of a LoginFragment, with no
 * check; they must run before the fragment reads those fields. The setter names do not always
 * match the field names.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LoginFragment;

/**
 * Sets the injected fields of LoginFragment, each exactly as given.
 */
public final class LoginFragmentInjector {
  public static void injectApiService(LoginFragment instance, ColoringApiService value) {
    instance.webservice = value;
  }

  public static void injectCurrentUserDao(LoginFragment instance, CurrentUserDao value) {
    instance.currentUserDao = value;
  }

  public static void injectUserDao(LoginFragment instance, UserDao value) {
    instance.userDao = value;
  }

  public static void injectPostDao(LoginFragment instance, PostDao value) {
    instance.postDao = value;
  }

  /**
   * The PostDao2 is stored in the field named commentDao.
   */
  public static void injectPostDao2(LoginFragment instance, PostDao2 value) {
    instance.commentDao = value;
  }

  /**
   * The SliderDao2 is stored in the field named notificationDao.
   */
  public static void injectSliderDao2(LoginFragment instance, SliderDao2 value) {
    instance.notificationDao = value;
  }
}
