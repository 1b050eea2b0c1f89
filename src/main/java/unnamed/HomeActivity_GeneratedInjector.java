package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity;

/**
 * Injector interface of HomeActivity: its component injects it through this method and returns it.
 */
public interface HomeActivity_GeneratedInjector {
  HomeActivity injectHomeActivity(HomeActivity instance);
}
