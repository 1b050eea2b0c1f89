package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.FeedbackDialog;

/**
 * Sets the injected fields of FeedbackDialog, each exactly as given.
 */
public final class FeedbackDialogInjector {
  public static void injectApiService(FeedbackDialog instance, ColoringApiService value) {
    instance.api = value;
  }
}
