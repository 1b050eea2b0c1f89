/*
 * Process-wide registry of request ids grouped by tag. getInstance lazily creates a single
 * instance, and the synchronized methods add, remove and query ids in a map of per-tag maps. A tag
 * is kept only while it still holds at least one id, and hasPending checks exactly that.
 */
package unnamed;

import androidx.collection.ArrayMap;
import android.content.Context;

import java.util.Map;

public class RequestTracker {
    public static RequestTracker instance;
    public final Map<String, Map<String, Boolean>> pendingRequests = new ArrayMap();
    public final Context context;

    public RequestTracker(Context context) {
        this.context = context;
    }

    /**
     * Creation is synchronized on the class, so concurrent first calls share one instance; only
     * the first caller's application context is kept, never the Activity or other Context passed
     * in.
     */
    public static RequestTracker getInstance(Context context) {
        RequestTracker requestTracker;
        synchronized (RequestTracker.class) {
            if (instance == null) {
                instance = new RequestTracker(context.getApplicationContext());
            }
            requestTracker = instance;
        }
        return requestTracker;
    }

    public final synchronized boolean addRequest(String requestId, String tag) {
        Map<String, Boolean> map = this.pendingRequests.get(tag);
        if (map == null) {
            map = new ArrayMap<>();
            this.pendingRequests.put(tag, map);
        }
        // Returns true only when requestId was new for this tag; adding a duplicate resets its
        // value to FALSE and returns false.
        return map.put(requestId, Boolean.FALSE) == null;
    }

    /**
     * Removing the last id of a tag drops the tag as well, so hasPending turns false; an unknown
     * tag or id changes nothing.
     */
    public final synchronized void removeRequest(String requestId, String tag) {
        Map<String, Boolean> map = this.pendingRequests.get(tag);
        if (map != null && map.remove(requestId) != null && map.isEmpty()) {
            this.pendingRequests.remove(tag);
        }
    }

    public final synchronized boolean hasPending(String className) {
        return this.pendingRequests.containsKey(className);
    }

    /**
     * Returns false for an unknown tag or id, and otherwise the stored Boolean.
     */
    public final synchronized boolean getRequestValue(String requestId, String tag) {
        Map<String, Boolean> map;
        map = this.pendingRequests.get(tag);
        if (map != null) {
            Boolean bool = map.get(requestId);
            if (bool == null) {
                return false;
            }
            return bool.booleanValue();
        }
        return false;
    }
}
