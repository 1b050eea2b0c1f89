package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.BaseFullBottomFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment;

public abstract class HiltBaseFragment extends BaseFullBottomFragment implements GeneratedComponentManager {
    public ContextWrapper componentContext;
    public boolean contextInjected;
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injectionDone = false;

    /**
     * Double-checked locking. The field is volatile, so a thread that sees it non-null also sees a
     * fully built manager.
     */
    public final ComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    /**
     * The wrapper is made once and reused across calls to getContext.
     */
    public final void ensureContext() {
        if (this.componentContext == null) {
            this.componentContext = ComponentManager.wrapContext(super.getContext(), this);
            this.contextInjected = ContextCheck.isFixDisabled(super.getContext());
        }
    }

    /**
     * The flag is set before injecting, so a second onAttach does not inject again.
     */
    public void injectIfNeeded() {
        if (this.injectionDone) {
            return;
        }
        this.injectionDone = true;
        ((FragmentComponent) generatedComponent()).h((PostDetailFragment) UnsafeCasts.a(this));
    }

    @Override
    public Context getContext() {
        // Returns the Hilt-wrapped context while attached, or when contextInjected is set.
        // Otherwise returns null, as a detached fragment would.
        if (super.getContext() != null || this.contextInjected) {
            ensureContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.b(this, super.getDefaultViewModelProviderFactory());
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
        // The inflater is wrapped so views inflated by this fragment resolve against the Hilt
        // context.
        return LayoutInflater.from(ComponentManager.wrapInflaterContext(super.onGetLayoutInflater(savedInstanceState), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Reattaching to a different activity is rejected, because the wrapped context and
        // injected fields belong to the first one.
        Preconditions.c(this.componentContext == null || ComponentManager.findActivity(this.componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        injectIfNeeded();
    }
}
