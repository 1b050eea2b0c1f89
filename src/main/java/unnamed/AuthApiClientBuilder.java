/*
 * Client builder for the auth API: buildClient forwards the context, looper, client settings,
 * callbacks and failure listener into a new zzbe, casting the options object to AuthProxyOptions
 * on the way.
 */
package unnamed;

import com.google.android.gms.auth.api.AuthProxyOptions;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth.zzbe;

public final class AuthApiClientBuilder extends Api.AbstractClientBuilder {
    /**
     * The arguments reach zzbe in the same order they arrive here, so nothing is reordered or
     * dropped.
     */
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onFailedListener) {
        // obj must be an AuthProxyOptions, otherwise the cast throws ClassCastException.
        return new zzbe(context, looper, clientSettings, (AuthProxyOptions) obj, connectionCallbacks, onFailedListener);
    }
}
