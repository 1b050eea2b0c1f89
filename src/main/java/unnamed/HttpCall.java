package unnamed;

import retrofit2.Callback;
import okhttp3.Request;

/**
 * Asynchronous HTTP call around an OkHttp Request; results go to a Callback.
 */
public interface HttpCall<T> extends Cloneable {
    void cancel();

    HttpCall<T> clone();

    void enqueue(Callback<T> callback);

    boolean isCanceled();

    Request request();
}
