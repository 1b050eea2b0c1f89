package unnamed;

import android.app.Application;
import android.content.Context;
import okhttp3.OkHttpClient;
import com.dorratro.coloringbook.sheets.pages.mandala.ui.view_model.EnhanceViewModel;

/**
 * Sets the injected fields of EnhanceViewModel, each exactly as given.
 */
public final class EnhanceViewModelInjector {
  /** The graph hands out the application context, which is the Application. */
  public static void injectContext(EnhanceViewModel instance, Context value) {
    instance.mApplication = (Application) value;
  }

  public static void injectOkHttpClient(EnhanceViewModel instance, OkHttpClient value) {
    instance.mOkHttpClient = value;
  }
}
