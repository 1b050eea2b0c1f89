package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.FCMIDService;

/**
 * Sets the injected fields of FCMIDService, each exactly as given.
 */
public final class FcmServiceInjector {
  public static void injectApiService(FCMIDService instance, ColoringApiService value) {
    instance.webservice = value;
  }

  public static void injectCurrentUserDao(FCMIDService instance, CurrentUserDao value) {
    instance.currentUserDao = value;
  }
}
