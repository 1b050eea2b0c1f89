/*
 * Supplies the HttpLoggingInterceptor that NetworkModule creates, and throws if that call returned
 * null.
 */
package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements IdSource {
  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.createLoggingInterceptor());
  }
}
