/*
 * Binder interface with one remote call that takes IGmsCallbacks and a GetServiceRequest and may
 * fail with RemoteException.
 */
package unnamed;

import com.google.android.gms.common.internal.IGmsCallbacks;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

public interface GmsServiceBroker extends IInterface {
    void getService(IGmsCallbacks callbacks, GetServiceRequest getServiceRequest) throws RemoteException;
}
