/*
 * Adds Hilt dependency injection to a fragment base class. It lazily builds a component manager
 * and wraps the fragment's context and layout inflater so that lookups reach the fragment
 * component. Injection runs once when the fragment is attached. getContext, both onAttach
 * overloads and generatedComponent go through ensureContext and getComponentManager, which cache
 * their results in fields. Injection casts this to PostDetailFragment, so a subclass of any other
 * type fails at attach.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.BaseFullBottomFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragment extends BaseFullBottomFragment implements GeneratedComponentManager<Object> {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    /**
     * Being volatile, together with the lock in getComponentManager, gives double-checked
     * creation: racing threads build only one manager, and readers see it fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    public final FragmentComponentManager getComponentManager() {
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

    /**
     * Wraps the host context once, and later calls keep the first wrapper. contextInjected records
     * whether Hilt's getContext fix is disabled. When it is true, getContext keeps returning the
     * wrapper even after super.getContext() becomes null.
     */
    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void injectIfNeeded() {
        if (this.injectionDone) {
            return;
        }
        // The flag is set before injecting so that the two onAttach overloads, which may both run,
        // inject only once.
        this.injectionDone = true;
        ((FragmentComponent) generatedComponent()).onPostDetail((PostDetailFragment) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // With no host context and the flag off, this returns null, as for a detached fragment.
        // Otherwise it returns the wrapper, creating it on demand.
        if (super.getContext() != null || this.contextInjected) {
            ensureContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that Hilt can supply view models declared for injection.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Inflaters created for this fragment's views also use a component-aware context wrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws if the fragment was already attached to a different activity, because the cached
        // wrapper would still point at the old one.
        Preconditions.checkState(this.componentContext == null || FragmentComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
