package unnamed;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements IdSource {
  /**
   * Static so callers need no factory instance.
   */
  public static HttpLoggingInterceptor provideLoggingInterceptor() {
    return IdFormatter.requireNonNull(NetworkModule.INSTANCE.createLoggingInterceptor());
  }
}
