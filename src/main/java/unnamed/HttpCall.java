package unnamed;

import okhttp3.Request;

/**
 * Asynchronous HTTP call around an OkHttp Request; results go to an HttpCallback.
 */
public interface HttpCall<T> extends Cloneable {
    void cancel();

    HttpCall<T> clone();

    void enqueue(HttpCallback<T> callback);

    boolean isCanceled();

    Request request();
}
