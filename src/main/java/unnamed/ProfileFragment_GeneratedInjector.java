package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ProfileFragment;

/**
 * Injector interface of ProfileFragment: its component injects it through this method and returns it.
 */
public interface ProfileFragment_GeneratedInjector {
  ProfileFragment injectProfileFragment(ProfileFragment instance);
}
