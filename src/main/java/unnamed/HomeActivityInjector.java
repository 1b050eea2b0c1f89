/*
 * Static setters that each write one dependency straight into a HomeActivity field. HomeActivity
 * sits in another package, so each of these fields must be public for the writes to compile.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository;
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity;

/**
 * Sets the injected fields of HomeActivity, each exactly as given; the fields follow the graph's
 * order.
 */
public final class HomeActivityInjector {
  public static void injectCurrentUserDao(HomeActivity instance, CurrentUserDao value) {
    instance.currentUserDao = value;
  }

  public static void injectCurrentUserRepository(HomeActivity instance, CurrentUserRepository value) {
    instance.currentUserRepository = value;
  }

  public static void injectUserDao(HomeActivity instance, UserDao value) {
    instance.userDao = value;
  }

  /**
   * The SliderDao2 goes into notificationDao, so the setter's name does not tell which field it
   * fills.
   */
  public static void injectSliderDao2(HomeActivity instance, SliderDao2 value) {
    instance.notificationDao = value;
  }

  public static void injectPostDao(HomeActivity instance, PostDao value) {
    instance.postDao = value;
  }

  /**
   * Likewise, PostDao2 fills commentDao, and the ColoringApiService below fills webservice.
   */
  public static void injectPostDao2(HomeActivity instance, PostDao2 value) {
    instance.commentDao = value;
  }

  public static void injectApiService(HomeActivity instance, ColoringApiService value) {
    instance.webservice = value;
  }

  public static void injectArtworkCategoryDao(HomeActivity instance, ArtworkCategoryDao value) {
    instance.categoryDao = value;
  }
}
