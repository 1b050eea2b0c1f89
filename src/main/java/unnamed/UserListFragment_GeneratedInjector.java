package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserListFragment;

/**
 * Injector interface of UserListFragment: its component injects it through this method and returns it.
 */
public interface UserListFragment_GeneratedInjector {
  UserListFragment injectUserListFragment(UserListFragment instance);
}
