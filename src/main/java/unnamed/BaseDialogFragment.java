/*
 * Gives its dialog subclasses Hilt injection. The component manager is created on first use and
 * the context wrapper on first attach or context request. inject runs once, on whichever onAttach
 * fires first, and picks the component's method by the subclass's runtime type. getContext and the
 * layout inflater hand out the wrapped context, so views and lookups see the fragment's component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.BrowserFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.FeedbackDialog;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.LoginFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.OptionsFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.PostDetailFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.TutorialFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of the dialog fragments (BrowserFragment, FeedbackDialog, LoginFragment, PostDetailFragment,
 * TutorialFragment). It wraps the context, builds the fragment component lazily, injects once on
 * attach and makes the graph's view-model factory the default one.
 */
public abstract class BaseDialogFragment extends DialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Created once by initContextWrapper and never reset here, so it outlives a detach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from the host context when the wrapper is created; it decides whether getContext still
     * answers after the host is gone.
     */
    public boolean disableGetContextFix;
    public final Object componentLock = new Object();
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards inject, so injection happens only once even when both onAttach overloads fire.
     */
    public boolean injected = false;

    @Override
    public Context getContext() {
        // With no host context this returns null unless the fix is disabled; in that case it
        // returns the wrapper built earlier, as after a detach.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory in Hilt's, so the graph creates the view models it knows.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the unlocked check see a finished
        // manager, and the lock keeps two threads from each creating one.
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
            // Read only when the wrapper is created, so the flag keeps the value from the first
            // attached context.
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public void inject() {
        if (!this.injected) {
            this.injected = true;
            // The base serves several fragments; each is injected through its own inject method.
            FragmentComponentBase component = (FragmentComponentBase) generatedComponent();
            // The branches run in order, and the last one treats every other subclass as a
            // TutorialFragment.
            if (this instanceof BrowserFragment) {
                component.inject((BrowserFragment) UnsafeCasts.unsafeCast(this));
            } else if (this instanceof FeedbackDialog) {
                component.inject((FeedbackDialog) UnsafeCasts.unsafeCast(this));
            } else if (this instanceof LoginFragment) {
                component.inject((LoginFragment) UnsafeCasts.unsafeCast(this));
            } else if (this instanceof OptionsFragment) {
                component.inject((OptionsFragment) UnsafeCasts.unsafeCast(this));
            } else if (this instanceof PostDetailFragment) {
                // PostDetailFragment is injected through onPostDetail rather than an inject
                // overload.
                component.onPostDetail((PostDetailFragment) UnsafeCasts.unsafeCast(this));
            } else {
                component.inject((TutorialFragment) UnsafeCasts.unsafeCast(this));
            }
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
        // Fails when a wrapper already exists for a different activity, which happens if the
        // fragment is re-attached elsewhere.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // Wraps the inflater's context too, so views inflated for this fragment see its component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
    }
}
