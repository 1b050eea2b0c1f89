package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository;
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity;

/**
 * Sets the injected fields of HomeActivity, each exactly as given. HomeActivity names the graph's
 * DAOs and service after what it does with them (postRepository.findPost is PostDao's,
 * localCache.clear is PostDao2's, remoteRepository.fetchArtwork the API's); the fields follow the
 * graph's order.
 */
public final class HomeActivityInjector {
  public static void injectCurrentUserDao(HomeActivity instance, CurrentUserDao value) {
    instance.syncManager = value;
  }

  public static void injectCurrentUserRepository(HomeActivity instance, CurrentUserRepository value) {
    instance.currentUserRepository = value;
  }

  public static void injectUserDao(HomeActivity instance, UserDao value) {
    instance.favoritesRepository = value;
  }

  public static void injectSliderDao2(HomeActivity instance, SliderDao2 value) {
    instance.galleryRepository = value;
  }

  public static void injectPostDao(HomeActivity instance, PostDao value) {
    instance.postRepository = value;
  }

  public static void injectPostDao2(HomeActivity instance, PostDao2 value) {
    instance.localCache = value;
  }

  public static void injectApiService(HomeActivity instance, ColoringApiService value) {
    instance.remoteRepository = value;
  }

  public static void injectArtworkCategoryDao(HomeActivity instance, ArtworkCategoryDao value) {
    instance.dataStore = value;
  }
}
