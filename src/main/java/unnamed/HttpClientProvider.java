package unnamed;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * The one OkHttp client for plain file downloads, shared by every caller in the process.
 */
public final class HttpClientProvider {
    private static HttpClientProvider instance;

    private final OkHttpClient client = new OkHttpClient();

    private HttpClientProvider() {
    }

    public static synchronized HttpClientProvider getInstance(Context context) {
        if (instance == null) instance = new HttpClientProvider();
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
