/*
 * Forwards each getter to a remote native ad image over a binder. It sends a request from
 * newRequest with nothing added and the getter's code, reads one value from the reply, then
 * recycles the reply.
 */
package unnamed;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;

/**
 * A native ad image in another process: each call is a transaction with NativeAdImage's codes
 * (1 drawable handle, 2 address, 3 scale, 4 width, 5 height).
 */
public final class NativeAdImageProxy extends BinderProxy2 implements NativeAdImageInterface {

    public NativeAdImageProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.formats.client.INativeAdImage", (byte) 0);
    }

    @Override
    public final RequestContext getWrappedDrawable() {
        // The reply is recycled in finally, so it goes back to the pool even when reading throws.
        Parcel reply = transactChecked(newRequest(), 1);
        try {
            // The reply carries a binder, which DataSink.asInterface wraps as the drawable handle.
            return DataSink.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final Uri getUri() {
        Parcel reply = transactChecked(newRequest(), 2);
        try {
            // A leading nonzero int means a Uri follows; 0 means there is no address, and null is
            // returned.
            return reply.readInt() != 0 ? Uri.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final double getScale() {
        Parcel reply = transactChecked(newRequest(), 3);
        try {
            return reply.readDouble();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final int getWidth() {
        Parcel reply = transactChecked(newRequest(), 4);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final int getHeight() {
        Parcel reply = transactChecked(newRequest(), 5);
        try {
            return reply.readInt();
        } finally {
            reply.recycle();
        }
    }
}
