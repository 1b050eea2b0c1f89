package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SettingsFragment;

/**
 * Injector interface of SettingsFragment: its component injects it through this method and returns it.
 */
public interface SettingsFragment_GeneratedInjector {
  SettingsFragment injectSettingsFragment(SettingsFragment instance);
}
