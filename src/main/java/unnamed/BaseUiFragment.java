/*
 * Gives LibraryFragment Hilt injection like the other base fragments: a lazily created component
 * manager, a context wrapper from the first attach, and one injection through attachFragment. It
 * also carries screen helpers that act on the host activity: they set the toolbar as the action
 * bar, colour the status bar, and open the home screen's drawer or its privacy menu item. These
 * helpers cast the activity, so they need an AppCompatActivity or HomeActivity host.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorratro.coloringbook.sheets.pages.mandala.R;
import com.dorratro.coloringbook.sheets.pages.mandala.activities.HomeActivity;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LibraryFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of LibraryFragment. It wraps the context, builds the fragment component lazily, injects once on
 * attach and makes the graph's view-model factory the default one. It also holds the screen helpers
 * LibraryFragment calls: its toolbar, the status bar, and the menu's about and privacy entries.
 */
public abstract class BaseUiFragment extends Fragment implements GeneratedComponentManager<Object> {
    public ContextWrapper contextWrapper;
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Set first, so the second onAttach overload does not inject again.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        // Without a host this returns null, unless the fix is disabled; then it returns the
        // wrapper from an earlier attach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Checked once without the lock and again under it, so only one manager is ever created;
        // volatile makes the unlocked read see a fully built manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Fixed when the wrapper is first made and never read again afterwards.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            ((LibraryFragmentListener) generatedComponent()).attachFragment((LibraryFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails if the wrapper already belongs to another activity, as on a re-attach elsewhere.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Views inflated here get the wrapped context, and through it this fragment's component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    /**
     * Throws ClassCastException unless the host is an AppCompatActivity.
     */
    public void setupToolbar(Toolbar toolbar) {
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
    }

    /**
     * Colours the status bar like the collapsed toolbar, with light icons.
     */
    public void applyStatusBarColor() {
        setLightStatusBar(false);
        // The colour is the colorPrimarySecondary resource, resolved against this fragment's
        // context.
        requireActivity().getWindow().setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.colorPrimarySecondary));
    }

    public void setLightStatusBar(boolean forceDark) {
    }

    /**
     * The about entries (community, terms, privacy, rating, sharing) are in the home screen's side
     * menu, so About opens it.
     */
    public void showAbout() {
        // Requires a HomeActivity host; this opens the drawer in that activity's binding rather
        // than a separate screen.
        HomeActivity activity = (HomeActivity) requireActivity();
        activity.binding.drawerLayout.open();
    }

    /**
     * There is no subscription to offer (no billing in this build); the menu entry is hidden.
     */
    public void showSubscription() {
    }

    public void showPrivacyPolicy() {
        HomeActivity activity = (HomeActivity) requireActivity();
        // Passes the drawer menu's privacy item to the activity's own selection handler, so it
        // behaves like a tap on that item; findItem returns null if the menu has no such item.
        activity.onNavigationItemSelected(activity.binding.navigationView.getMenu().findItem(R.id.privacy));
    }
}
