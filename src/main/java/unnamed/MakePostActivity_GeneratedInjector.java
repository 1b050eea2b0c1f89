package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.activities.MakePostActivity;

/**
 * Injector interface of MakePostActivity: its component injects it through this method and returns it.
 */
public interface MakePostActivity_GeneratedInjector {
  MakePostActivity injectMakePostActivity(MakePostActivity instance);
}
