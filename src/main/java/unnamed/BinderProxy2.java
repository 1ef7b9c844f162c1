/*
 * Wraps a remote IBinder and builds and sends Binder transactions for it. The newRequest-style
 * methods obtain a Parcel already stamped with the interface descriptor, and the transact methods
 * send it under a caller-chosen code or the fixed codes 2 and 3. Every transact method recycles
 * the request parcel it is given, so callers must not touch it afterwards. Methods returning a
 * Parcel hand the reply to the caller, who must recycle it. Two-way calls use flag 0 and
 * readException so remote errors are rethrown locally, while one-way calls use FLAG_ONEWAY (1)
 * with no reply parcel.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderProxy2 implements IInterface {
    public final IBinder remote;
    public final String descriptor;
    public final byte kind;

    public BinderProxy2(IBinder remote, String descriptor, byte kind) {
        this.kind = kind;
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Each request builder in this class writes the same interface token first, which the
     * receiving stub checks before reading arguments, so the builders are interchangeable.
     */
    public final Parcel newRequest() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public final Parcel newRequestWithToken() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    public final Parcel newRequestEmpty() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * On success the reply is returned unrecycled for the caller to read and recycle. On a
     * RuntimeException, including one rebuilt from the remote side by readException, the reply is
     * recycled before rethrowing. Checked exceptions such as RemoteException escape through
     * sneakyThrow without a throws clause.
     */
    public final Parcel transactChecked(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException error) {
                reply.recycle();
                throw error;
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The reply is read only to surface a remote exception, and both parcels are recycled in
     * finally whether or not transact succeeds.
     */
    public final void transactVoidChecked(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A one-way transaction returns without waiting for the remote side, so no reply parcel exists
     * and remote exceptions are not reported back.
     */
    public final void transactOnewayChecked(Parcel data, int code) {
        try {
            try {
                this.remote.transact(code, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Parcel newRequestForKind() {
        return newRequest();
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * Delegates to transactChecked with the code unchanged.
     */
    public final Parcel transactSwitched(Parcel data, int code) {
        return transactChecked(data, code);
    }

    /**
     * Delegates to transactVoidChecked with the code unchanged.
     */
    public final void transactSwitchedVoid(Parcel data, int code) {
        transactVoidChecked(data, code);
    }

    public final Parcel newRequestForDescriptor() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Same reply ownership as transactChecked, but RemoteException is declared instead of being
     * thrown through sneakyThrow.
     */
    public final Parcel transactReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException error) {
            reply.recycle();
            throw error;
        } finally {
            data.recycle();
        }
    }

    public final void transactVoidReply(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final Parcel transactCheckedReply(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
                return reply;
            } catch (RuntimeException error) {
                reply.recycle();
                throw error;
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void transactVoidRethrow(Parcel data, int code) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.remote.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Declares RemoteException; the request parcel is recycled even when transact throws.
     */
    public final void transactOneway(Parcel data, int code) throws RemoteException {
        try {
            this.remote.transact(code, data, null, 1);
        } finally {
            data.recycle();
        }
    }

    public final Parcel transactReplyStrict(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException error) {
            reply.recycle();
            throw error;
        } finally {
            data.recycle();
        }
    }

    public final void transactOnewayCode(Parcel data, int code) {
        try {
            try {
                this.remote.transact(code, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always sends transaction code 3 and recycles the reply after checking it for a remote
     * exception.
     */
    public final void transactCode3(Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    public final Parcel transactReplyLogged(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException error) {
            reply.recycle();
            throw error;
        } finally {
            data.recycle();
        }
    }

    /**
     * As with transactReply, the caller owns and must recycle the returned reply.
     */
    public final Parcel transactForReply(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException error) {
            reply.recycle();
            throw error;
        } finally {
            data.recycle();
        }
    }

    /**
     * Always sends one-way transaction code 2; any Throwable from transact propagates unchanged
     * through sneakyThrow.
     */
    public final void transactOnewayCode2(Parcel data) {
        try {
            try {
                this.remote.transact(2, data, null, 1);
            } finally {
                data.recycle();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
