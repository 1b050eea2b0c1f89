/*
 * Gives a fragment Hilt dependency injection through a generated component manager. Each onAttach
 * overload wraps the host context and then asks the lazily built component to inject the fragment
 * once, passing the fragment to it as an InitFragment. getContext and onGetLayoutInflater hand out
 * Hilt context wrappers, so lookups and inflated views go through the fragment's component. The
 * view-model factory is routed through Hilt's fragment factory. The wrapper, the fix flag and the
 * injected flag are per-instance state shared by these steps, and the component manager is created
 * at most once under a lock.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.BaseFullBottomFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.InitFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseInjectedFragment extends BaseFullBottomFragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the host context the first time it is needed; once set, onAttach(Activity)
     * compares its activity against each later attach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from Hilt's flag when the wrapper is built; while it is false, getContext returns null
     * whenever the fragment has no host context.
     */
    public boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked first null check in componentManager sees a fully published
     * instance.
     */
    public volatile FragmentComponentManager componentManager = null;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * Factory hook for the manager; componentManager calls it at most once per fragment instance.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public final void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before injecting, so repeated attach calls inject only once; the cast
     * requires the generated component to implement InitFragmentCallback.
     */
    public void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((InitFragmentCallback) generatedComponent()).onFragmentInit((InitFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public Context getContext() {
        // Before attach or after detach super.getContext() is null; with the flag false this
        // returns null, and with it true the call falls through to the cached wrapper.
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
        return componentManager().generatedComponent();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the outer check skips the lock once the manager exists, and the
        // inner check stops two threads that both saw null from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater's context too, so views inflated for this fragment resolve through
        // the Hilt wrapper rather than the plain activity context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Rejects a second attach to a different activity, because the wrapper and the injected
        // state would still belong to the first one.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectIfNeeded();
    }
}
