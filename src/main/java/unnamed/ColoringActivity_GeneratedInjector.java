package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.ColoringActivity;

/**
 * Injector interface of ColoringActivity: its component injects it through this method.
 */
public interface ColoringActivity_GeneratedInjector {
  void injectColoringActivity(ColoringActivity instance);
}
