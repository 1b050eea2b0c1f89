/*
 * Fetches the app instance id through a remote service call and passes it to a callback. When
 * analytics storage consent is granted, it asks the service interface for the id and, if one comes
 * back, stores it in both the identity state and the preferences. When consent is denied, it
 * clears both instead. The finally block hands `result` to the callback on every path, so the
 * callback gets null on denial, on a missing service and on a RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzcf;
import com.google.android.gms.measurement.internal.zzag;
import com.google.android.gms.measurement.internal.zzp;

public final class AppInstanceIdFetchTask implements Runnable {
    public final zzcf callback;
    public final MeasurementService owner;
    public final zzp params;

    public AppInstanceIdFetchTask(MeasurementService owner, zzp params, zzcf callback) {
        this.owner = owner;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        MeasurementScope scope;
        String result = null;
        try {
            if (this.owner.scope.getPrefs().getConsentSettings().isGranted(zzag.ANALYTICS_STORAGE)) {
                IMeasurementService service = MeasurementService.getServiceInterface(this.owner);
                if (service == null) {
                    this.owner.scope.getLogger().error().log("Failed to get app instance id");
                    return;
                }
                Preconditions.checkNotNull(this.params);
                result = service.getAppInstanceId(this.params);
                // A null id leaves the cached values as they were instead of overwriting them.
                if (result != null) {
                    this.owner.scope.getIdentity().setAppInstanceId(result);
                    this.owner.scope.getPrefs().appInstanceId.set(result);
                }
                // Runs whether or not an id came back, but not after the early return for a
                // missing service.
                MeasurementService.onServiceUsed(this.owner);
                return;
            }
            this.owner.scope.getLogger().info().log("Analytics storage consent denied; will not get app instance id");
            this.owner.scope.getIdentity().setAppInstanceId(null);
            this.owner.scope.getPrefs().appInstanceId.set(null);
        } catch (RemoteException e) {
            this.owner.scope.getLogger().error().logWithArg("Failed to get app instance id", e);
        } finally {
            // the callback always receives the result, also when fetching failed
            scope = this.owner.scope;
            scope.getUtils().returnString(this.callback, result);
        }
    }
}
