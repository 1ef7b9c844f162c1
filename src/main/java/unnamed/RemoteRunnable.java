package unnamed;

import android.os.RemoteException;

/** One call to the other side of a binder, with no payload of its own. */
public interface RemoteRunnable {
    void run() throws RemoteException;
}
