/*
 * Returns NetworkModule's auth interceptor, throwing through checkNotNullFromProvides if the
 * module yields null.
 */
package unnamed;

import dagger.internal.Preconditions;

public final class AuthInterceptorModule_ProvideFactory implements IdSource {
  public static AuthInterceptor provide() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthInterceptor());
  }
}
