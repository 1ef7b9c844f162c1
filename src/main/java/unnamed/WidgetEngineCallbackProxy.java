package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class WidgetEngineCallbackProxy implements IRemoteMediaProcessor {
    public IBinder remote;

    @Override // unnamed.IRemoteMediaProcessor
    public final void applyColors(int i, int i2, int i3, int[] iArr) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(i);
            _data.writeInt(i2);
            _data.writeInt(i3);
            _data.writeIntArray(iArr);
            this.remote.transact(11, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final float[] calculateLayout(int i, byte[] bArr, float f, int i2, boolean z, byte[] bArr2) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(i);
            _data.writeByteArray(bArr);
            _data.writeFloat(f);
            _data.writeInt(i2);
            int i3 = 0;
            if (z) {
                i3 = 1;
            }
            _data.writeInt(i3);
            _data.writeByteArray(bArr2);
            this.remote.transact(1, _data, _reply, 0);
            _reply.readException();
            return _reply.createFloatArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final float computeScore(int i, byte[] bArr) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(i);
            _data.writeByteArray(bArr);
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
            return _reply.readFloat();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final void onRemove(int i) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(i);
            this.remote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final void onUpdate(int i, int i2, int i3, byte[] bArr) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(i);
            _data.writeInt(i2);
            _data.writeInt(i3);
            _data.writeByteArray(bArr);
            this.remote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final void onDataChunk(int i, int i2, byte[] bArr) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(i);
            _data.writeInt(i2);
            _data.writeByteArray(bArr);
            this.remote.transact(7, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final void sendBuffer(byte[] bArr) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeByteArray(bArr);
            this.remote.transact(8, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final void sendImage(byte[] bArr) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeByteArray(bArr);
            this.remote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final void setState(int i, byte[] bArr) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(i);
            _data.writeByteArray(bArr);
            this.remote.transact(9, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final byte[] renderPreview(int i, int i2, int i3, int i4, int i5) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(i);
            _data.writeInt(i2);
            _data.writeInt(i3);
            _data.writeInt(i4);
            _data.writeInt(i5);
            this.remote.transact(12, _data, _reply, 0);
            _reply.readException();
            return _reply.createByteArray();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final void reportProgress(int i, float f) throws RemoteException {
        Parcel _data = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(i);
            _data.writeFloat(f);
            this.remote.transact(10, _data, null, 1);
        } finally {
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final void onTap(int i) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeInt(i);
            this.remote.transact(13, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override // unnamed.IRemoteMediaProcessor
    public final void updateLayout(byte[] bArr, byte[] bArr2, double d, int i, int i2, float f, float f2, int i3, int i4) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("org.telegram.utils.twidget.IWidgetEngineCallback");
            _data.writeByteArray(bArr);
            _data.writeByteArray(bArr2);
            _data.writeDouble(d);
            _data.writeInt(i);
            _data.writeInt(i2);
            _data.writeFloat(f);
            _data.writeFloat(f2);
            _data.writeInt(i3);
            _data.writeInt(i4);
            this.remote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }
}
