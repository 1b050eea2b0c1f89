package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.activities.MakePostActivity;

/**
 * Injector interface of MakePostActivity: its component injects it through this method.
 */
public interface MakePostActivity_GeneratedInjector {
  void injectMakePostActivity(MakePostActivity instance);
}
