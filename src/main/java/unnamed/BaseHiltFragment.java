package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.ArtworksFragment;

/**
 * Hilt base for ArtworksFragment. It wraps the context, builds the component lazily and injects
 * once on attach.
 */
public abstract class BaseHiltFragment extends Fragment implements ComponentProvider {
    public ContextWrapper contextWrapper;
    public boolean disableGetContext;
    public final Object componentLock = new Object();

    public volatile ComponentManager componentManager;
    public boolean injected = false;

    @Override
    public Context getContext() {
        // With no base context this returns null, unless the wrapper was built over a Hilt
        // context; in that case the earlier wrapper is returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        ensureContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking. The volatile field makes the created manager visible to other
        // threads.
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
        ensureContext();
        // Both onAttach overloads may run, and the injected flag turns the second inject into a
        // no-op.
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(ComponentManager.createInflaterContext(super.onGetLayoutInflater(bundle), this));
    }

    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    public final void ensureContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            // Recorded only once, alongside the wrapper.
            this.disableGetContext = ContextCheck.isHiltContext(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a repeated or re-entrant call does nothing.
            this.injected = true;
            ((ArtworksFragmentInjector) generatedComponent()).injectArtworksFragment((ArtworksFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A second attach must come from the same activity, because the wrapper is built only once
        // and would keep the first one.
        HiltPreconditions.checkArgument(contextWrapper == null || ComponentManager.getActivityFrom(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
