/*
 * A client-side Binder proxy for the IWidgetEngineCallback interface. Each method writes the
 * interface token and its arguments into a pooled Parcel, calls transact on the remote IBinder
 * with its own transaction code, and reads back any exception and result. The thirteen calls use
 * codes 1 to 13, one each, and both the codes and the argument order must match the receiving
 * stub. remote is used without checks, so it must be set before any call. All calls wait for a
 * reply except reportProgress, which is one-way.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class WidgetEngineCallbackProxy implements IRemoteMediaProcessor {
    /**
     * This field is never set in this class, so a caller must assign it before use.
     */
    public IBinder remote;

    @Override
    public final void applyColors(int table, int handle, int flags, int[] requests) throws RemoteException {
        // Both parcels come from the system pool. The finally block recycles them even when
        // transact or readException throws.
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // The token lets the receiving side reject a call meant for another interface before
            // it reads any arguments.
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(table);
            _data.writeInt(handle);
            _data.writeInt(flags);
            // writeIntArray writes the length before the values, and writes -1 for a null array.
            _data.writeIntArray(requests);
            // Flag 0 makes this a two-way call that blocks until the remote side has answered.
            this.remote.transact(11, _data, _reply, 0);
            // readException rethrows here any exception the remote method wrote into its reply, so
            // a remote failure reaches the caller.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        // Returns the same binder the calls go to, so passing this proxy through another Binder
        // call sends the remote object itself.
        return this.remote;
    }

    @Override
    public final float[] calculateLayout(int font, byte[] family, float size, int weight, boolean italic, byte[] variation) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(font);
            _data.writeByteArray(family);
            _data.writeFloat(size);
            _data.writeInt(weight);
            // The boolean travels as an int, 1 for true and 0 for false, so the other side must
            // read an int at this position.
            int i3 = 0;
            if (italic) {
                i3 = 1;
            }
            _data.writeInt(i3);
            _data.writeByteArray(variation);
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            // The result is read only after readException. createFloatArray returns null when the
            // remote side wrote a length of -1.
            return _reply.createFloatArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final float computeScore(int font, byte[] text) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(font);
            _data.writeByteArray(text);
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
            // A single float follows the exception header in the reply.
            return _reply.readFloat();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onRemove(int font) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(font);
            // Even calls with no result wait for the reply, so a remote exception still reaches
            // the caller.
            this.remote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onUpdate(int image, int width, int height, byte[] pixels) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(image);
            _data.writeInt(width);
            _data.writeInt(height);
            _data.writeByteArray(pixels);
            this.remote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void onDataChunk(int image, int layer, byte[] script) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(image);
            _data.writeInt(layer);
            _data.writeByteArray(script);
            this.remote.transact(7, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void sendBuffer(byte[] runs) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeByteArray(runs);
            this.remote.transact(8, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void sendImage(byte[] part) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeByteArray(part);
            // Code 5 here and code 8 in sendBuffer both carry a single byte array, so the code
            // alone tells the stub which method to run.
            this.remote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void setState(int name, byte[] payload) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(name);
            _data.writeByteArray(payload);
            this.remote.transact(9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final byte[] renderPreview(int table, int handle, int output, int width, int height) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(table);
            _data.writeInt(handle);
            _data.writeInt(output);
            _data.writeInt(width);
            _data.writeInt(height);
            this.remote.transact(12, _data, _reply, 0);
            _reply.readException();
            // createByteArray likewise returns null for a length of -1.
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void reportProgress(int width, float height) throws RemoteException {
        // No reply parcel is obtained, because a one-way call never fills one.
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(width);
            _data.writeFloat(height);
            // Flag 1 is FLAG_ONEWAY: transact returns without waiting for the remote side, so
            // remote exceptions are not reported back.
            this.remote.transact(10, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override
    public final void onTap(int canvas) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(canvas);
            this.remote.transact(13, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public final void updateLayout(byte[] picture, byte[] bytes, double stroke, int width, int height, float strokeWidth, float layer, int round, int image) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            // Nine values go out in this exact mix of byte arrays, a double, ints and floats. Any
            // change in their order or types breaks decoding on the receiving side.
            _data.writeByteArray(picture);
            _data.writeByteArray(bytes);
            _data.writeDouble(stroke);
            _data.writeInt(width);
            _data.writeInt(height);
            _data.writeFloat(strokeWidth);
            _data.writeFloat(layer);
            _data.writeInt(round);
            _data.writeInt(image);
            this.remote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
