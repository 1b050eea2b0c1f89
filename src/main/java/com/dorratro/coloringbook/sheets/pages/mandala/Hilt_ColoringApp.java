package com.dorratro.coloringbook.sheets.pages.mandala;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.AppComponent;
import unnamed.ComponentBase;

/**
 * Hilt base of ColoringApp, the root of the graph: it builds AppComponent once, on first use,
 * over the application context, and hands it to Hilt's component managers (activities, fragments
 * and services find it through the application).
 */
public abstract class Hilt_ColoringApp extends Application implements GeneratedComponentManagerHolder {
  public boolean injected = false;

  public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return AppComponent.builder()
          .appModule(new ApplicationContextModule(Hilt_ColoringApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  public void inject() {
    if (!injected) {
      injected = true;
      ((ComponentBase) generatedComponent()).injectApp(UnsafeCasts.<ColoringApp>unsafeCast(this));
    }
  }
}
