/*
 * Connects Android service binding to a gL client. On connect, a non-null binder becomes a
 * GmsServiceBroker that is stored through gL.zzh while the object from gL.zzd is held, and then
 * client.zzl runs with 0, null and clientId; a null binder goes to gL.zzk with 16 instead. On
 * disconnect, the stored broker is cleared under the same lock and message 6 with clientId and 1
 * is posted.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;

public final class GmsServiceConnection implements ServiceConnection {
    public final gL client;
    public final int clientId;

    public GmsServiceConnection(gL client, int clientId) {
        this.client = client;
        this.clientId = clientId;
    }

    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (iBinder == null) {
            gL.zzk(this.client, 16);
            return;
        }
        synchronized (gL.zzd(this.client)) {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IGmsServiceBroker");
            // An in-process GmsServiceBroker is used as is; any other binder is wrapped in a new
            // dM.
            GmsServiceBroker gmsServiceBrokerProxy = (queryLocalInterface == null || !(queryLocalInterface instanceof GmsServiceBroker)) ? new dM(iBinder) : (GmsServiceBroker) queryLocalInterface;
            gL.zzh(this.client, gmsServiceBrokerProxy);
        }
        this.client.zzl(0, null, this.clientId);
    }

    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (gL.zzd(this.client)) {
            gL.zzh(this.client, (GmsServiceBroker) null);
        }
        Handler handler = this.client.zzb_2;
        handler.sendMessage(handler.obtainMessage(6, this.clientId, 1));
    }
}
