/*
 * Static setters for UserListFragment fields, each writing its value straight into one field with
 * no null check, so a null argument leaves that field null. Field names do not always follow
 * method names: injectApiService fills webservice, injectPostDao2 fills commentDao and
 * injectSliderDao2 fills notificationDao.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserListFragment;

/**
 * Sets the injected fields of UserListFragment, each exactly as given.
 */
public final class UserListFragmentInjector {
  public static void injectApiService(UserListFragment instance, ColoringApiService value) {
    instance.webservice = value;
  }

  public static void injectCurrentUserDao(UserListFragment instance, CurrentUserDao value) {
    instance.currentUserDao = value;
  }

  public static void injectUserDao(UserListFragment instance, UserDao value) {
    instance.userDao = value;
  }

  public static void injectPostDao(UserListFragment instance, PostDao value) {
    instance.postDao = value;
  }

  public static void injectPostDao2(UserListFragment instance, PostDao2 value) {
    instance.commentDao = value;
  }

  public static void injectSliderDao2(UserListFragment instance, SliderDao2 value) {
    instance.notificationDao = value;
  }
}
