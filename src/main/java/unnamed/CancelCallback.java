/*
 * Binder interface with a single remote cancel call that may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface CancelCallback extends IInterface {
  void cancel() throws RemoteException;
}
