package unnamed;

import com.dorratro.coloringbook.sheets.pages.mandala.FCMIDService;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The service component's base: FCMIDService's Hilt base injects it through FcmIdCallback.
 */
public abstract class ServiceComponentBase implements ServiceComponent, GeneratedComponent,
    FcmIdCallback {
  public abstract void inject(FCMIDService fcmIDService);

  @Override
  public void onFcmIdReady(FCMIDService fcmIdService) {
    inject(fcmIdService);
  }
}
