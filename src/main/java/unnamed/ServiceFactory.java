package unnamed;

import okhttp3.OkHttpClient;

public final class ServiceFactory implements IdSource {
    /**
     * Gets the API client for the given OkHttp client from NetworkModule and passes it through
     * requireProvided.
     */
    public static ApiClient createService(OkHttpClient client) {
        return IdFormatter.requireProvided(NetworkModule.INSTANCE.provideApiClient(client));
    }
}
