/*
 * Declares the fragment component Hilt uses: an abstract inject overload per fragment class plus
 * the view-model factory source. The named callback and injector methods required by the
 * implemented interfaces each forward to the matching inject overload, so a fragment reaching the
 * component through any of those interfaces gets the same members injection. A concrete subclass
 * supplies the bodies of the inject overloads and of viewModelFactories.
 */
package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.AllFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ArtworksFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.BrowserFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.CategoryDetailFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.CategoryListFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.FeedbackDialog;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.InitFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LibraryFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LoginFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.NotificationsFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.OptionsFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ProfileFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SettingsFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.SocialFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.TutorialFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserListFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserProfileFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The fragment component's base: one inject method per fragment, reached through the injector
 * interface each fragment's Hilt base casts the component to.
 */
public abstract class FragmentComponentBase
    implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
    DefaultViewModelFactories.FragmentEntryPoint, ArtworksFragmentInjector, BrowserFragmentListener,
    CategoryListCallback, FragmentComponent, InitFragmentCallback, LibraryFragmentListener,
    ProfileFragment_GeneratedInjector, SettingsFragment_GeneratedInjector,
    UserListFragment_GeneratedInjector {
  /**
   * Supplied by the concrete component; getHiltInternalFactoryFactory exposes it to Hilt's default
   * view-model factory lookup.
   */
  public abstract DefaultViewModelFactories.InternalFactoryFactory viewModelFactories();

  /**
   * The overload is chosen at compile time from the argument's declared type, so a caller must
   * pass a reference typed as the exact fragment class to reach its overload.
   */
  public abstract void inject(AllFragment allFragment);

  public abstract void inject(ArtworksFragment artworksFragment);

  @Override
  public abstract void inject(BrowserFragment browserFragment);

  public abstract void inject(CategoryDetailFragment categoryDetailFragment);

  public abstract void inject(CategoryListFragment categoryListFragment);

  public abstract void inject(FeedbackDialog feedbackDialog);

  public abstract void inject(InitFragment initFragment);

  public abstract void inject(LibraryFragment libraryFragment);

  public abstract void inject(LoginFragment loginFragment);

  public abstract void inject(NotificationsFragment notificationsFragment);

  public abstract void inject(OptionsFragment optionsFragment);

  public abstract void inject(PostDetailFragment postDetailFragment);

  public abstract void inject(ProfileFragment profileFragment);

  public abstract void inject(SettingsFragment settingsFragment);

  public abstract void inject(SocialFragment socialFragment);

  public abstract void inject(TutorialFragment tutorialFragment);

  public abstract void inject(UserFragment userFragment);

  public abstract void inject(UserListFragment userListFragment);

  public abstract void inject(UserProfileFragment userProfileFragment);

  /**
   * Fulfils FragmentEntryPoint by delegating to the abstract viewModelFactories, so only that one
   * method needs a concrete body.
   */
  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    return viewModelFactories();
  }

  /**
   * This and the forwarding methods below carry an interface's name but only call inject, so
   * changing an inject overload changes what they do too.
   */
  @Override
  public void injectArtworksFragment(ArtworksFragment artworksFragment) {
    inject(artworksFragment);
  }

  @Override
  public void onCategoryListAttached(CategoryListFragment listFragment) {
    inject(listFragment);
  }

  /**
   * onPostDetail comes from one of the implemented interfaces; it injects the given fragment and
   * does nothing else.
   */
  @Override
  public void onPostDetail(PostDetailFragment fragment) {
    inject(fragment);
  }

  @Override
  public void onFragmentInit(InitFragment initFragment) {
    inject(initFragment);
  }

  @Override
  public void attachFragment(LibraryFragment fragment) {
    inject(fragment);
  }
}
