package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth.zzbe;

public final class AuthApiClientBuilder extends dJ.a {
    @Override
    public final dJ.f buildClient(Context context, Looper looper, hL clientSettings, Object obj, vJ connectionCallbacks, DJ onFailedListener) {
        // obj must be a WG, otherwise the cast throws ClassCastException.
        return new zzbe(context, looper, clientSettings, (WG) obj, connectionCallbacks, onFailedListener);
    }
}
