/*
 * Injects MakePostActivity from Hilt's activity component and installs Hilt's view-model factory
 * as the default. The constructor adds a listener that calls inject when the activity's context
 * becomes available. inject pulls the component from the ActivityComponentManager, which is
 * created on first use, and calls injectMakePostActivity once; the injected flag stops repeats.
 */
package com.dorratro.coloringbook.sheets.pages.mandala.activities;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.MakePostActivity_GeneratedInjector;

/**
 * Hilt base of MakePostActivity: it injects the activity from the activity component once its context is
 * available, and makes the graph's view-model factory the default one.
 */
public abstract class Hilt_MakePostActivity extends AppCompatActivity
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile for the double-checked creation in getComponentManager: the first null test runs
   * outside the lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_MakePostActivity() {
    super();
    // Done in the constructor, since the context-available callback only reaches listeners added
    // before the context arrives.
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
    // Set before the injector call, so a second call on the same instance does nothing.
    if (!injected) {
      injected = true;
      ((MakePostActivity_GeneratedInjector) generatedComponent()).injectMakePostActivity(UnsafeCasts.<MakePostActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory gets the activity's own default factory as its delegate.
    return DefaultViewModelFactories.getActivityFactory(this,
        super.getDefaultViewModelProviderFactory());
  }
}
