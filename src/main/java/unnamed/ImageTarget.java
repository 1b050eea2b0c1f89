/*
 * Declares the callbacks a load target gets during one request: start, ready with a transition,
 * failure and clear, plus hooks for its request and for size callbacks.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ImageTarget<R> extends Vn {
    void onLoadStarted(Drawable placeholder);
    void onResourceReady(R resource, Jo<? super R> transition);
    void onLoadFailed(Drawable errorDrawable);
    void setRequest(qo request);
    qo getRequest();
    void getSize(Do cb);
    void onLoadCleared(Drawable placeholder);
    void removeSizeCallback(Do cb);
}
