package unnamed;

import android.app.Application;
import android.content.Context;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.database.PaletteDatabase;
import okhttp3.OkHttpClient;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.ColoringViewModel;

/**
 * Sets the injected fields of ColoringViewModel, each exactly as given.
 */
public final class ColoringViewModelInjector {
  /** The graph hands out the application context, which is the Application. */
  public static void injectContext(ColoringViewModel instance, Context value) {
    instance.mApplication = (Application) value;
  }

  public static void injectPaletteDatabase(ColoringViewModel instance, PaletteDatabase value) {
    instance.mDatabase = value;
  }

  public static void injectPostDao(ColoringViewModel instance, PostDao value) {
    instance.postDao = value;
  }

  public static void injectCurrentUserDao(ColoringViewModel instance, CurrentUserDao value) {
    instance.currentUserDao = value;
  }

  public static void injectOkHttpClient(ColoringViewModel instance, OkHttpClient value) {
    instance.mOkHttpClient = value;
  }
}
