/*
 * Injects ColoringActivity through Hilt. The constructor registers a context-available listener
 * that calls inject(). inject() asks the lazily built ActivityComponentManager for its component
 * and hands this activity to the injector once. ViewModel creation is routed through Hilt's
 * activity factory, which wraps the default one.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.base.BaseColoringActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.ColoringActivity_GeneratedInjector;

public abstract class Hilt_ColoringActivity extends BaseColoringActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so a manager stored inside the lock is seen by the unlocked first null check in
   * getComponentManager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injection starts, so repeated or re-entrant context-available callbacks inject only
   * the first time.
   */
  public boolean injected = false;

  public Hilt_ColoringActivity() {
    super();
    // Registering in the constructor puts the listener in place before the activity's context can
    // become available.
    registerInjectListener();
  }

  public final void registerInjectListener() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  /**
   * Lazily creates the component manager using double-checked locking.
   */
  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
          if (componentManager == null) {
            componentManager = createComponentManager();
          }
      }
    }
    return componentManager;
  }

  public ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ColoringActivity_GeneratedInjector) generatedComponent()).injectColoringActivity(UnsafeCasts.<ColoringActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is layered over the superclass factory instead of replacing it, so ViewModels
    // the superclass can already build still work.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
