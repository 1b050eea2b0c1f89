/*
 * Injects EnhanceActivity through Hilt. A listener added in the constructor runs inject() once the
 * activity's context exists. inject() takes the component from an ActivityComponentManager that is
 * built lazily under componentLock, and injects this activity into it. The default ViewModel
 * factory is wrapped by Hilt's activity factory.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.ui.activity;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import com.dorratro.coloringbook.sheets.pages.mandala.ui.activity.base.BaseEnhanceActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.EnhanceActivity_GeneratedInjector;

public abstract class Hilt_EnhanceActivity extends BaseEnhanceActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile, so the unlocked check in getComponentManager sees a manager published by another
   * thread inside the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Guards inject(): the flag flips before the injector call, so a second callback does nothing.
   */
  public boolean injected = false;

  public Hilt_EnhanceActivity() {
    super();
    // The listener must exist before the context is attached, or inject() would never be
    // triggered.
    registerInjectListener();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback that Hilt's factory wraps.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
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

  public void inject() {
    if (!injected) {
      injected = true;
      ((EnhanceActivity_GeneratedInjector) generatedComponent()).injectEnhanceActivity(UnsafeCasts.<EnhanceActivity>unsafeCast(this));
    }
  }
}
