/*
 * Builds a Retrofit instance for the given OkHttpClient through NetworkModule and passes it
 * through IdFormatter.requireProvided.
 */
package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ServiceFactory implements IdSource {
    public static Retrofit createService(OkHttpClient client) {
        return IdFormatter.requireProvided(NetworkModule.INSTANCE.provideApiClient(client));
    }
}
