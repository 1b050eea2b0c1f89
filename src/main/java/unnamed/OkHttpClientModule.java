/*
 * Builds the OkHttp client by delegating to NetworkModule with the pinner and both interceptors,
 * then passes the result through IdFormatter.checkNotNull before returning it.
 */
package unnamed;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientModule implements IdSource {
    public static OkHttpClient provideOkHttpClient(CertificatePinner pinner, AuthInterceptor clientInterceptor, HttpLoggingInterceptor interceptor) {
        return IdFormatter.checkNotNull(NetworkModule.INSTANCE.provideOkHttpClient(pinner, clientInterceptor, interceptor));
    }
}
