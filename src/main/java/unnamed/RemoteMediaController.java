/*
 * Sends media session updates to a remote controller over Binder, writing one-way transactions by
 * hand. Each send method turns its arguments into a Bundle or plain ints. Only when the wrapped
 * ControllerBinder is a MediaControllerProxy does it fill a Parcel with the IMediaController
 * interface token, the caller's sequence number and the payload, and then transact on the proxy's
 * binder. The transaction code picks the remote method, so the payload order written for each code
 * must match what the receiver reads. interfaceVersion is fixed at construction and only changes
 * the shape of the commands message.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Objects;

public final class RemoteMediaController implements MediaEventListener {
    /**
     * The remote endpoint; equality and hashing both go through its asBinder() result.
     */
    public final ControllerBinder binder;
    /**
     * The controller's interface version. sendCommands requires it to be nonzero and switches
     * message format at 2.
     */
    public final int interfaceVersion;

    public RemoteMediaController(ControllerBinder binder, int interfaceVersion) {
        this.binder = binder;
        this.interfaceVersion = interfaceVersion;
    }

    @Override
    public final void sendResult(int sequence, rwb result) throws RemoteException {
        // The second bundle slot is always sent empty for this message.
        Bundle bundle = Bundle.EMPTY;
        // The result is converted before the proxy check, so this conversion runs even when
        // nothing is sent.
        Bundle resultBundle = result.a();
        // Any other binder type makes the send methods silent no-ops rather than errors.
        if (!(this.binder instanceof MediaControllerProxy)) return;
        MediaControllerProxy proxy = (MediaControllerProxy) this.binder;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(sequence);
            ParcelUtils4.writeBundle(parcel, resultBundle);
            ParcelUtils4.writeBundle(parcel, bundle);
            // Flag 1 is IBinder.FLAG_ONEWAY, so the caller does not block for the remote side and
            // the reply parcel is null.
            proxy.binder.transact(3005, parcel, null, 1);
        } finally {
            // Recycling in finally returns the pooled Parcel even when transact throws a
            // RemoteException.
            parcel.recycle();
        }
    }

    @Override
    public final void sendInfo(int sequence, b47 playbackInfo) throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putInt(b47.d, playbackInfo.a);
        bundle.putLong(b47.e, playbackInfo.b);
        BundleableItem item = playbackInfo.c;
        bundle.putBundle(b47.g, item.toBundle());
        // A fixed int is stored under b47.f on every call, whatever playbackInfo holds.
        bundle.putInt(b47.f, 4);
        if (!(this.binder instanceof MediaControllerProxy)) return;
        MediaControllerProxy proxy = (MediaControllerProxy) this.binder;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(sequence);
            ParcelUtils4.writeBundle(parcel, bundle);
            proxy.binder.transact(3003, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void sendTimeline(int sequence, TimelineSnapshot timeline, boolean includeWindows, boolean includePeriods, int maxItems) throws RemoteException {
        // Windows and periods are dropped according to the two booleans before serialization, and
        // maxItems is passed on to toBundle.
        Bundle bundle = timeline.filter(includeWindows, includePeriods).toBundle(maxItems);
        if (!(this.binder instanceof MediaControllerProxy)) return;
        MediaControllerProxy proxy = (MediaControllerProxy) this.binder;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(sequence);
            ParcelUtils4.writeBundle(parcel, bundle);
            proxy.binder.transact(3008, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void notifySequence(int sequence) throws RemoteException {
        if (!(this.binder instanceof MediaControllerProxy)) return;
        MediaControllerProxy proxy = (MediaControllerProxy) this.binder;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(sequence);
            proxy.binder.transact(3011, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final void sendValues(int sequence, int volume, int flags) throws RemoteException {
        if (!(this.binder instanceof MediaControllerProxy)) return;
        MediaControllerProxy proxy = (MediaControllerProxy) this.binder;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            // Three ints are written in this order, so the receiver must read sequence, volume and
            // flags in that same order.
            parcel.writeInt(sequence);
            parcel.writeInt(volume);
            parcel.writeInt(flags);
            proxy.binder.transact(3018, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Two controllers that wrap the same underlying binder are equal even if their
     * interfaceVersion differs. hashCode hashes that same binder, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || other.getClass() != RemoteMediaController.class) {
            return false;
        }
        RemoteMediaController that = (RemoteMediaController) other;
        return Objects.equals(binder.asBinder(), that.binder.asBinder());
    }

    @Override
    public final void dispatchCommand() {
        // Unlike the send methods, this hands the binder to MediaControllerCalls without checking
        // its type here.
        MediaControllerCalls.sendCommand(binder);
    }

    @Override
    public final void sendFlags(int sequence, BitFlags flags) throws RemoteException {
        Bundle bundle = flags.toBundle();
        if (!(this.binder instanceof MediaControllerProxy)) return;
        MediaControllerProxy proxy = (MediaControllerProxy) this.binder;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(sequence);
            ParcelUtils4.writeBundle(parcel, bundle);
            proxy.binder.transact(3009, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    @Override
    public final int hashCode() {
        return Objects.hash(binder.asBinder());
    }

    @Override
    public final void sendResultBundle(int sequence, ResultBundle3 result) throws RemoteException {
        Bundle bundle = new Bundle();
        bundle.putInt(ResultBundle3.KEY_CODE, result.code);
        bundle.putBundle(ResultBundle3.KEY_EXTRAS, result.extras);
        bundle.putLong(ResultBundle3.KEY_TIMESTAMP, result.timestamp);
        BundleableItem errorInfo = result.errorInfo;
        // When there is no error info, the error entry is left out rather than set to null, so the
        // receiver finds the key absent.
        if (errorInfo != null) {
            bundle.putBundle(ResultBundle3.KEY_ERROR, errorInfo.toBundle());
        }
        if (!(this.binder instanceof MediaControllerProxy)) return;
        MediaControllerProxy proxy = (MediaControllerProxy) this.binder;
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
            parcel.writeInt(sequence);
            ParcelUtils4.writeBundle(parcel, bundle);
            proxy.binder.transact(3002, parcel, null, 1);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Derives two booleans from the arguments. commandFlag is 0 only when ignoreCommand is false
     * and bit 17 of flags is set. sendCurrent is true when forceNotify is set or bit 30 is clear.
     * Example: ignoreCommand=false, bit 17 set, forceNotify=false and bit 30 set give commandFlag
     * 0 and sendCurrent false.
     */
    @Override
    public final void sendCommands(int sequence, CommandSet commands, BitFlags flags, boolean ignoreCommand, boolean forceNotify) throws RemoteException {
        boolean sendCurrent = false;
        int interfaceVersion = this.interfaceVersion;
        // Requires a nonzero interfaceVersion before anything is built or sent.
        Preconditions3.check(interfaceVersion != 0);
        int commandFlag;
        if (!ignoreCommand && flags.get(17)) {
            commandFlag = 0;
        } else {
            commandFlag = 1;
        }
        if (forceNotify || !flags.get(30)) {
            sendCurrent = true;
        }
        ControllerBinder binder1 = this.binder;
        if (!(binder1 instanceof MediaControllerProxy)) return;
        // Version 2 and up gets both flags in a separate bundle
        if (interfaceVersion >= 2) {
            // forceNotify is passed through to the command snapshot here. commandFlag travels as a
            // boolean next to sendCurrent in the second bundle.
            Bundle bundle = commands.withFlags(flags, ignoreCommand, forceNotify).toVersionedBundle(interfaceVersion);
            Object key = ArgumentKeys.COMMAND_FLAG;
            Bundle bundle1 = new Bundle();
            bundle1.putBoolean(ArgumentKeys.COMMAND_FLAG, commandFlag != 0);
            bundle1.putBoolean(ArgumentKeys.SEND_CURRENT, sendCurrent);
            MediaControllerProxy proxy = (MediaControllerProxy) binder1;
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
                parcel.writeInt(sequence);
                ParcelUtils4.writeBundle(parcel, bundle);
                ParcelUtils4.writeBundle(parcel, bundle1);
                proxy.binder.transact(3013, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        } else {
            // Older versions get a snapshot built with the third argument forced to true. Only
            // commandFlag follows the bundle, as a raw int, sendCurrent is not sent at all, and a
            // different transaction code is used.
            Bundle bundle = commands.withFlags(flags, ignoreCommand, true).toVersionedBundle(interfaceVersion);
            MediaControllerProxy proxy = (MediaControllerProxy) binder1;
            Parcel parcel = Parcel.obtain();
            try {
                parcel.writeInterfaceToken("androidx.media3.session.IMediaController");
                parcel.writeInt(sequence);
                ParcelUtils4.writeBundle(parcel, bundle);
                parcel.writeInt(commandFlag);
                proxy.binder.transact(3007, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
        }
    }
}
