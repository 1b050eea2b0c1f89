package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserListFragment;

/**
 * Injector interface of UserListFragment: its component injects it through this method.
 */
public interface UserListFragment_GeneratedInjector {
  void injectUserListFragment(UserListFragment instance);
}
