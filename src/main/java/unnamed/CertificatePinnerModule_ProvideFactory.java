/*
 * Dagger provision of the OkHttp certificate pinner built by NetworkModule; a null result throws.
 */
package unnamed;

import okhttp3.CertificatePinner;
import dagger.internal.Preconditions;

public final class CertificatePinnerModule_ProvideFactory implements IdSource {
  public static CertificatePinner provide() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCertificatePinner());
  }
}
