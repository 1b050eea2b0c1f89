package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.EnhanceActivity;

/**
 * Injector interface of EnhanceActivity: its component injects it through this method.
 */
public interface EnhanceActivity_GeneratedInjector {
  void injectEnhanceActivity(EnhanceActivity instance);
}
