/*
 * Builds the auth API client by casting the untyped options to AuthApi.AuthApiOptions and passing
 * them, with the context, looper, settings and both connection listeners, to the zbo constructor.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.auth_api.zbo;

public final class AuthClientBuilder extends ApiDefinition.ClientBuilderBase {
    @Override
    public final ApiDefinition.ClientInterface buildClient(Context context, Looper looper, ClientSettings clientSettings, Object apiOptions, ApiConnection.ConnectionCallbacks connectionCallbacks, ApiConnection.ConnectionFailedListener connectionFailedListener) {
        // Options of any other type fail here with a ClassCastException.
        AuthApi.AuthApiOptions authApiOptions = (AuthApi.AuthApiOptions) apiOptions;
        return new zbo(context, looper, clientSettings, authApiOptions, connectionCallbacks, connectionFailedListener);
    }
}
