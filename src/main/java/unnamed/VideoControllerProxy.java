/*
 * Each method builds a request with newRequestForKind and passes it with its transaction code to
 * transactVoidChecked, or to transactCheckedReply when the stub answers. Methods that return a
 * value read exactly one value from the reply, then recycle it. readBoolean and readFloat share
 * that read-then-recycle step for the codes whose answers are a single boolean or float.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

/**
 * The calling side of the ads service's video controller (VideoControllerStub.asInterface wraps a
 * binder from another process in it): each call sends the transaction code that
 * VideoControllerStub.onTransact maps to the same method, and reads the reply in the order the stub
 * writes it.
 */
public final class VideoControllerProxy extends BinderProxy2 implements VideoController {

    public VideoControllerProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoController", (byte) 0);
    }

    /**
     * The value is taken out before reply.recycle(), because a recycled parcel goes back to the
     * pool and must not be read again.
     */
    private boolean readBoolean(int code) {
        Parcel reply = transactCheckedReply(newRequestForKind(), code);
        boolean value = ParcelUtils4.readBoolean(reply);
        reply.recycle();
        return value;
    }

    private float readFloat(int code) {
        Parcel reply = transactCheckedReply(newRequestForKind(), code);
        float value = reply.readFloat();
        reply.recycle();
        return value;
    }

    @Override
    public final void pause() {
        transactVoidChecked(newRequestForKind(), 1);
    }

    @Override
    public final void play() {
        transactVoidChecked(newRequestForKind(), 2);
    }

    @Override
    public final void setMuted(boolean muted) {
        Parcel data = newRequestForKind();
        // The boolean goes over as an int, 1 for true and 0 for false.
        data.writeInt(muted ? 1 : 0);
        transactVoidChecked(data, 3);
    }

    @Override
    public final boolean isMuted() {
        return readBoolean(4);
    }

    @Override
    public final int getPlaybackState() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 5);
        int state = reply.readInt();
        reply.recycle();
        return state;
    }

    @Override
    public final float getVolume() {
        return readFloat(6);
    }

    @Override
    public final float getDuration() {
        return readFloat(7);
    }

    @Override
    public final void setCallback(PlaybackCallback callback) {
        Parcel data = newRequestForKind();
        // ParcelUtils4.writeCallback writes the callback in the form the stub reads for code 8.
        ParcelUtils4.writeCallback(data, callback);
        transactVoidChecked(data, 8);
    }

    @Override
    public final float getCurrentTime() {
        return readFloat(9);
    }

    @Override
    public final boolean isReady() {
        return readBoolean(10);
    }

    @Override
    public final PlaybackCallback getVideoContent() {
        Parcel reply = transactCheckedReply(newRequestForKind(), 11);
        // The binder is read before the reply is recycled, since nothing may be read from it
        // afterwards.
        IBinder binder = reply.readStrongBinder();
        reply.recycle();
        // A null binder means the service has no callbacks object to give, so null is returned.
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
        // queryLocalInterface returns the object itself when the binder lives in this process, so
        // it is used directly; otherwise calls reach it through a new
        // VideoLifecycleCallbacksProxy.
        return local instanceof PlaybackCallback ? (PlaybackCallback) local : new VideoLifecycleCallbacksProxy(binder);
    }

    @Override
    public final boolean isPlaying() {
        return readBoolean(12);
    }

    @Override
    public final void stop() {
        transactVoidChecked(newRequestForKind(), 13);
    }
}
