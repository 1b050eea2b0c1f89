/*
 * Static setters that each write one dependency straight into an InitFragment field, with no null
 * check. InitFragment sits in another package, so these fields must be public.
 */
package unnamed;

import com.google.gson.Gson;
import com.dorratro.coloringbook.sheets.pages.mandala.database.repos.CurrentUserRepository;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.database.PaletteDatabase;
import okhttp3.OkHttpClient;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.InitFragment;

/**
 * Sets the injected fields of InitFragment, each exactly as given.
 */
public final class InitFragmentInjector {
  /**
   * Field names differ from setter names here: the service goes into apiInterface, the repository
   * into currentRepo and the database into mDatabase.
   */
  public static void injectApiService(InitFragment instance, ColoringApiService value) {
    instance.apiInterface = value;
  }

  public static void injectOkHttpClient(InitFragment instance, OkHttpClient value) {
    instance.client = value;
  }

  public static void injectCurrentUserRepository(InitFragment instance, CurrentUserRepository value) {
    instance.currentRepo = value;
  }

  public static void injectArtworkCategoryDao(InitFragment instance, ArtworkCategoryDao value) {
    instance.categoryDao = value;
  }

  public static void injectGson(InitFragment instance, Gson value) {
    instance.gson = value;
  }

  public static void injectPaletteDatabase(InitFragment instance, PaletteDatabase value) {
    instance.mDatabase = value;
  }
}
