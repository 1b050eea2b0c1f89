package unnamed;

import android.content.Context;

public final class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        rL.j(context);
        // Keeps the application context, not the one passed, so the holder never pins an Activity.
        Context applicationContext = context.getApplicationContext();
        rL.j(applicationContext);
        this.context = applicationContext;
    }
}
