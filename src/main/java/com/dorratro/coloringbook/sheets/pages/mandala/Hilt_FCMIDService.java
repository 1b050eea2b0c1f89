/*
 * Injects the messaging service from Hilt's service component when it is created.
 * getComponentManager builds one ServiceComponentManager on first use, generatedComponent reads
 * the component through it, and inject casts that component to FcmIdCallback and hands it this
 * service.
 */
package com.dorratro.coloringbook.sheets.pages.mandala;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import unnamed.FcmIdCallback;

/**
 * Hilt base of FCMIDService: it injects the service from the service component in onCreate,
 * before the service's own onCreate body runs.
 */
public abstract class Hilt_FCMIDService extends FirebaseMessagingService
    implements GeneratedComponentManager<Object> {
  /**
   * Volatile because getComponentManager reads it before taking the lock, and that first check
   * must see a manager another thread has published.
   */
  public volatile ServiceComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public void onCreate() {
    inject();
    super.onCreate();
  }

  public final ServiceComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public void inject() {
    // The flag turns any later call into a no-op, so each service instance is injected at most
    // once.
    if (!injected) {
      injected = true;
      ((FcmIdCallback) generatedComponent()).onFcmIdReady(UnsafeCasts.<FCMIDService>unsafeCast(this));
    }
  }
}
