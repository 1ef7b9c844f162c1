package unnamed;

import android.os.RemoteException;

/** One call to the other side of a binder that carries a byte payload. */
public interface RemoteBytesConsumer {
    void accept(byte[] payload) throws RemoteException;
}
