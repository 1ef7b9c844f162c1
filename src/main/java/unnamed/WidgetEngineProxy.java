/*
 * Every request starts with the DESCRIPTOR token. startCall returns a long handle, and each later
 * per-widget call sends that handle first, through call(handle), and then its own arguments. Apart
 * from destroy, which sends only the token, every one-way call goes through oneway, which recycles
 * the parcel. Calls that wait for a reply recycle both parcels in a finally block, so a failing
 * transact still returns them to the pool.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The app's side of a widget engine in another process: each call is written to the engine
 * service's binder in the order WidgetEngineStub reads it. Only startCall and setListener wait for
 * an answer; the per-widget calls are one-way, as the stub writes no reply for them.
 */
public final class WidgetEngineProxy implements IRemoteCallService {
    /**
     * Written as the interface token at the head of every request, so it must match the name the
     * engine service checks.
     */
    private static final String DESCRIPTOR = "org.telegram.utils.twidget.IWidgetEngine";

    /**
     * Any call fails with a NullPointerException while this is unset; asBinder hands it out as it
     * is.
     */
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /**
     * Arguments are written in exactly the order the stub reads them, so adding or reordering a
     * field needs the same change on both sides.
     */
    @Override
    public long startCall(byte[] widget, byte[] engine, float width, float height, int density, byte[] theme, byte[] safeArea, byte[] opaque, byte[] opaque2, boolean limited, IRemoteMediaProcessor callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeByteArray(widget);
            data.writeByteArray(engine);
            data.writeFloat(width);
            data.writeFloat(height);
            data.writeInt(density);
            data.writeByteArray(theme);
            data.writeByteArray(safeArea);
            data.writeByteArray(opaque);
            data.writeByteArray(opaque2);
            data.writeInt(limited ? 1 : 0);
            // A null callback goes over as a null binder.
            data.writeStrongBinder(callback == null ? null : callback.asBinder());
            // Flags 0 makes this call block until the engine writes its reply.
            remote.transact(1, data, reply, 0);
            // readException rethrows any exception the engine wrote into the reply; the handle
            // that follows is only read when there was none.
            reply.readException();
            return reply.readLong();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void setListener(IBinder binder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(binder);
            // Code 14 is the only other call that waits, so that a failure to register the
            // listener surfaces here as an exception.
            remote.transact(14, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    /** Sends a one-way call whose arguments follow the interface token. */
    private void oneway(int code, Parcel data) throws RemoteException {
        // No reply parcel is passed, because a FLAG_ONEWAY transaction returns at once and gets no
        // answer; data is recycled here whatever happens, so callers must not touch it afterwards.
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    /**
     * Returns an unsent parcel holding the token and the handle; the caller appends its own
     * arguments and hands it to oneway, which recycles it.
     */
    private static Parcel call(long handle) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        data.writeLong(handle);
        return data;
    }

    @Override
    public void discardCall(long handle) throws RemoteException {
        oneway(2, call(handle));
    }

    @Override
    public void setMuted(long handle, boolean muted) throws RemoteException {
        Parcel data = call(handle);
        // Booleans are sent as ints, 1 for true and 0 for false.
        data.writeInt(muted ? 1 : 0);
        oneway(3, data);
    }

    @Override
    public void sendSignalData(long handle, byte[] payload) throws RemoteException {
        Parcel data = call(handle);
        data.writeByteArray(payload);
        oneway(4, data);
    }

    @Override
    public void setEncryptionKey(long handle, float width) throws RemoteException {
        Parcel data = call(handle);
        data.writeFloat(width);
        oneway(5, data);
    }

    @Override
    public void setAudioData(long handle, byte[] payload) throws RemoteException {
        Parcel data = call(handle);
        data.writeByteArray(payload);
        oneway(6, data);
    }

    @Override
    public void setSafeArea(long handle, byte[] area) throws RemoteException {
        Parcel data = call(handle);
        data.writeByteArray(area);
        oneway(7, data);
    }

    @Override
    public void sendPacket(long handle, long requestId, int type, byte[] payload) throws RemoteException {
        Parcel data = call(handle);
        data.writeLong(requestId);
        data.writeInt(type);
        data.writeByteArray(payload);
        oneway(8, data);
    }

    @Override
    public void stopCall(long handle) throws RemoteException {
        oneway(9, call(handle));
    }

    @Override
    public void setVoiceOptions(long handle, float dt, boolean painted, boolean focused, boolean paused) throws RemoteException {
        Parcel data = call(handle);
        data.writeFloat(dt);
        data.writeInt(painted ? 1 : 0);
        data.writeInt(focused ? 1 : 0);
        data.writeInt(paused ? 1 : 0);
        oneway(10, data);
    }

    @Override
    public void setVideoParams(long handle, int action, float x, float y, int index, boolean button, boolean keys, int width, int height) throws RemoteException {
        Parcel data = call(handle);
        data.writeInt(action);
        data.writeFloat(x);
        data.writeFloat(y);
        data.writeInt(index);
        data.writeInt(button ? 1 : 0);
        data.writeInt(keys ? 1 : 0);
        data.writeInt(width);
        data.writeInt(height);
        oneway(11, data);
    }

    @Override
    public void setEncoderParams(long handle, int action, float x, float y, int buttons) throws RemoteException {
        Parcel data = call(handle);
        data.writeInt(action);
        data.writeFloat(x);
        data.writeFloat(y);
        data.writeInt(buttons);
        oneway(12, data);
    }

    @Override
    public void destroy() throws RemoteException {
        // destroy addresses the whole engine rather than one widget, so it carries only the token
        // and no handle.
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        oneway(13, data);
    }
}
