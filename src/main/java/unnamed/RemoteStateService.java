/*
 * Binder IPC contract for fetching an id and setting an enabled flag, whose setter returns a
 * boolean.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface RemoteStateService extends IInterface {

    String getId() throws RemoteException;

    boolean setEnabled(boolean enable) throws RemoteException;
}
