/*
 * Receives media-controller callbacks over Binder: onTransact checks each call's descriptor,
 * unpacks arguments from the Parcel and hands them to v, a0 or B. Those callbacks, and codes 11
 * and 13, act only when callbackRef holds an object, which as built here it never does, so calls
 * are acknowledged and dropped.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.lang.ref.WeakReference;

public final class MediaControllerCallbackStub extends Binder implements vg6 {

    /**
     * Final and wrapping null, so get() returns null for this object's whole life.
     */
    public final WeakReference callbackRef;

    public MediaControllerCallbackStub() {
        // Registers this object for the descriptor, so a same-process queryLocalInterface gets it
        // back directly.
        attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");

        callbackRef = new WeakReference(null);
    }

    @Override
    public final void v(int value) {
        if (callbackRef.get() == null) {
            return;
        }
        Errors.throwClassCast();
    }

    @Override
    public final void a0(android.support.v4.media.session.PlaybackStateCompat state) {
        if (callbackRef.get() == null) {
            return;
        }
        Errors.throwClassCast();
    }

    @Override
    public final void B(int value) {
        if (callbackRef.get() == null) {
            return;
        }
        Errors.throwClassCast();
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 3) {
            // Throws SecurityException unless the Parcel carries this descriptor; each case below
            // except the interface query checks it first.
            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
            android.support.v4.media.session.PlaybackStateCompat state = null;
            // A leading int flags presence: 0 means a null state, otherwise a PlaybackStateCompat
            // follows.
            if (data.readInt() != 0) {
                state = android.support.v4.media.session.PlaybackStateCompat.CREATOR.createFromParcel(data);
            }
            a0(state);
            return true;
        }
        if (code == 9) {
            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
            v(data.readInt());
            return true;
        }
        // 1598968902 is IBinder.INTERFACE_TRANSACTION, the descriptor query answered in the else
        // branch.
        if (code != 1598968902) {
            switch (code) {
                case 11:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    // The argument is read and ignored; with the reference empty this breaks out
                    // and reports the call handled.
                    data.readInt();
                    if (callbackRef.get() == null) {
                        break;
                    }
                    Errors.throwClassCast();
                    return false;
                case 12:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    B(data.readInt());
                    return true;
                case 13:
                    data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
                    if (callbackRef.get() != null) {
                        Errors.throwClassCast();
                        return false;
                    }
                    return true;
                default:
                    // Unknown codes fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
            return true;
        } else {
            // Fails with NullPointerException on a null reply before anything is written.
            reply.getClass();
            reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
            return true;
        }
    }
}
