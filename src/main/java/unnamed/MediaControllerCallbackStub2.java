/*
 * Binder-side receiver for the media controller callback interface: onTransact checks the
 * interface token, reads each call's arguments from the parcel, and forwards the handled ones to a
 * CallbackTarget through dispatch with a numeric code and up to two payloads. The target is held
 * weakly, so events are dropped silently once it has been collected. Calls carrying metadata, a
 * queue, a CharSequence, a Bundle or volume info are read and answered with false after
 * MultiTaskAdapter.preventInstantiation; code 2 gets the same answer without reading anything.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

public final class MediaControllerCallbackStub2 extends Binder implements PlaybackSessionListener {
    /**
     * Held weakly so this binder does not keep the target reachable.
     */
    public final WeakReference callbackRef;

    public MediaControllerCallbackStub2(CallbackTarget isPlaying) {
        // attachInterface lets queryLocalInterface hand back this object for the same descriptor,
        // so callers in the same process reach it without parceling.
        this.attachInterface(this, "android.support.v4.media.session.IMediaControllerCallback");
        this.callbackRef = new WeakReference(isPlaying);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        CallbackTarget callbackTarget = (CallbackTarget) this.callbackRef.get();
        if (callbackTarget != null) {
            callbackTarget.dispatch(12, repeatMode, null);
        }
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        CallbackTarget callbackTarget = (CallbackTarget) callbackRef.get();
        if (callbackTarget != null) {
            // Playback state arrives as transaction 3 but is dispatched with code 2; shuffle and
            // repeat mode keep their transaction codes, 9 and 12.
            callbackTarget.dispatch(2, state, null);
        }
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes from 1 to 16777215 must begin with the interface token; codes outside that range,
        // including 1598968902 below, are not checked.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("android.support.v4.media.session.IMediaControllerCallback");
        }
        // Binder.INTERFACE_TRANSACTION: report the interface descriptor
        if (code == 1598968902) {
            reply.writeString("android.support.v4.media.session.IMediaControllerCallback");
            return true;
        } else {
            boolean z = false;
            CallbackTarget callbackTarget;
            switch (code) {
                case 1:
                    String event = data.readString();
                    Bundle extras = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    callbackTarget = (CallbackTarget) this.callbackRef.get();
                    if (callbackTarget != null) {
                        callbackTarget.dispatch(1, event, extras);
                    }

                    return true;
                case 2:
                    MultiTaskAdapter.preventInstantiation();
                    return false;
                case 3:
                    onPlaybackStateChanged((PlaybackStateCompat) ParcelHelper.readParcelable(data, PlaybackStateCompat.CREATOR));
                    return true;
                case 4:
                    // The argument is still read from the parcel before the call is answered with
                    // false.
                    ParcelHelper.readParcelable(data, MediaMetadataCompat.CREATOR);
                    MultiTaskAdapter.preventInstantiation();
                    return false;
                case 5:
                    data.createTypedArrayList(MediaSessionCompat$QueueItem.CREATOR);
                    MultiTaskAdapter.preventInstantiation();
                    return false;
                case 6:
                    ParcelHelper.readParcelable(data, TextUtils.CHAR_SEQUENCE_CREATOR);
                    MultiTaskAdapter.preventInstantiation();
                    return false;
                case 7:
                    ParcelHelper.readParcelable(data, Bundle.CREATOR);
                    MultiTaskAdapter.preventInstantiation();
                    return false;
                case 8:
                    ParcelHelper.readParcelable(data, ParcelableVolumeInfo.CREATOR);
                    MultiTaskAdapter.preventInstantiation();
                    return false;
                case 9:
                    onShuffleModeChanged(data.readInt());
                    return true;
                case 10:
                    // Code 10 consumes its int and reports success without notifying the target.
                    data.readInt();
                    return true;
                case 11:
                    // Any nonzero int reads as true.
                    if (data.readInt() != 0) {
                        z = true;
                    }

                    callbackTarget = (CallbackTarget) this.callbackRef.get();
                    if (callbackTarget != null) {
                        callbackTarget.dispatch(11, z, null);
                    }

                    return true;
                case 12:
                    onRepeatModeChanged(data.readInt());
                    return true;
                case 13:
                    callbackTarget = (CallbackTarget) callbackRef.get();
                    if (callbackTarget != null) {
                        callbackTarget.dispatch(13, null, null);
                    }

                    return true;
                default:
                    // Other codes fall back to Binder.onTransact.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    @Override
    public void onShuffleModeChanged(int shuffleMode) {
        CallbackTarget callbackTarget = (CallbackTarget) this.callbackRef.get();
        if (callbackTarget != null) {
            callbackTarget.dispatch(9, shuffleMode, null);
        }
    }
}
