package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ProfileFragment;

/**
 * Injector interface of ProfileFragment: its component injects it through this method.
 */
public interface ProfileFragment_GeneratedInjector {
  void injectProfileFragment(ProfileFragment instance);
}
