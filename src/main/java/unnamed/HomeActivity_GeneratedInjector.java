package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity;

/**
 * Injector interface of HomeActivity: its component injects it through this method.
 */
public interface HomeActivity_GeneratedInjector {
  void injectHomeActivity(HomeActivity instance);
}
