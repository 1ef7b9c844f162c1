package unnamed;

import android.os.IBinder;
import android.os.Parcel;

/**
 * The calling side of the ads service's video lifecycle callbacks (a binder from another process
 * that VideoControllerStub and VideoControllerProxy wrap): the start, play, pause and end events
 * and the muted state go out as transactions 1 to 5, in the order the service's callbacks
 * interface declares them.
 */
public final class VideoLifecycleCallbacksProxy extends BinderProxy2 implements PlaybackCallback {

    public VideoLifecycleCallbacksProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks", (byte) 0);
    }

    @Override
    public final void onStart() {
        transactVoidChecked(newRequestForKind(), 1);
    }

    @Override
    public final void onResume() {
        transactVoidChecked(newRequestForKind(), 2);
    }

    @Override
    public final void onPause() {
        transactVoidChecked(newRequestForKind(), 3);
    }

    @Override
    public final void onStop() {
        transactVoidChecked(newRequestForKind(), 4);
    }

    @Override
    public final void setPaused(boolean paused) {
        Parcel data = newRequestForKind();
        data.writeInt(paused ? 1 : 0);
        transactVoidChecked(data, 5);
    }
}
