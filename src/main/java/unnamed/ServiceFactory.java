package unnamed;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;

public final class ServiceFactory implements IdSource {
    /**
     * Gets the API client for the given OkHttp client from NetworkModule and passes it through
     * requireProvided.
     */
    public static Retrofit createService(OkHttpClient client) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiClient(client));
    }
}
