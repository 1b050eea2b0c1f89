/*
 * Single-method contract taking two strings, a parameter Bundle and a long timestamp.
 */
package unnamed;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String name, String event, Bundle params, long timestamp);
}
