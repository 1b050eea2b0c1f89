/*
 * Adds Hilt injection to a BaseFullBottomFragment subclass. On attach it wraps the host context in
 * a component context and injects the fragment once, through a generated component that the
 * component manager creates lazily. getContext and the layout inflater both hand out wrapped
 * contexts, so views inflated for the fragment see the fragment's component.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.dorratro.coloringbook.sheets.pages.mandala.fragments.BaseFullBottomFragment;
import com.dorratro.coloringbook.sheets.pages.mandala.fragments.UserListFragment;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import dagger.hilt.internal.GeneratedComponentManager;
import androidx.lifecycle.ViewModelProvider;

public abstract class HiltBaseFragment3 extends BaseFullBottomFragment implements GeneratedComponentManager<Object> {
   public ContextWrapper contextWrapper;
   /**
    * Read from the host context at the first attach. When it is true, getContext does not return
    * null for a fragment that has no context.
    */
   public boolean disableGetContext;
   public volatile FragmentComponentManager componentManager;
   public final Object componentLock = new Object();
   /**
    * Both onAttach overloads call inject, so this flag keeps injection to at most once.
    */
   public boolean injected = false;

   /**
    * Builds the wrapper and reads the flag only on the first call; later calls keep both from the
    * first attach.
    */
   public final void initializeComponentContext() {
      if (this.contextWrapper == null) {
         this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }

   }

   public void inject() {
      if (!this.injected) {
         // The casts assume the generated component is the UserListFragment injector and that this
         // fragment is a UserListFragment.
         this.injected = true;
         ((UserListFragment_GeneratedInjector)this.generatedComponent()).injectUserListFragment((UserListFragment)UnsafeCasts.unsafeCast(this));
      }

   }

   @Override
   public Context getContext() {
      // A fragment with no context yields null unless the flag is set. Otherwise the wrapped
      // context is returned, and it is created on first use.
      if (super.getContext() == null && !this.disableGetContext) {
         return null;
      } else {
         this.initializeComponentContext();
         return this.contextWrapper;
      }
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   /**
    * Double-checked locking: componentManager is volatile, so a thread that sees it as non-null
    * also sees it fully built, and the lock stops two threads from creating two managers.
    */
   public final FragmentComponentManager getComponentManager() {
      if (this.componentManager == null) {
         synchronized(this.componentLock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }

      return this.componentManager;
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.contextWrapper;
      // Attaching to a different Activity after a wrapper exists fails this check, because the
      // wrapper's Activity must be the one passed in.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.initializeComponentContext();
      this.inject();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(savedInstanceState), this));
   }
}
