/*
 * Keeps the application context of whatever Context it receives, throwing through
 * Preconditions.checkNotNull if the argument or its application context is null.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        Preconditions.checkNotNull(context);
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.context = applicationContext;
    }
}
