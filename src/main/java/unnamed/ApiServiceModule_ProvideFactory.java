/*
 * Builds the API service from a Retrofit instance and throws if the provider returns null.
 */
package unnamed;

import retrofit2.Retrofit;

import dagger.internal.Preconditions;

public final class ApiServiceModule_ProvideFactory implements IdSource {
  public static ColoringApiService provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ApiServiceModule.INSTANCE.provide(retrofit));
  }
}
