package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SettingsFragment;

/**
 * Injector interface of SettingsFragment: its component injects it through this method.
 */
public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment instance);
}
