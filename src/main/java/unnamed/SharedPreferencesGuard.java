/*
 * rejectWorldReadable ignores its arguments and throws IllegalStateException, so every call to it
 * fails.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesGuard {
    @Deprecated
    public static void rejectWorldReadable(Context c, SharedPreferences.Editor prefs, String key) {
        throw new IllegalStateException("world-readable shared preferences should only be used by apk");
    }
}
