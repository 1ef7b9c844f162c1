/*
 * Binder server base for the IVideoController descriptor. asInterface turns an IBinder into a
 * VideoController, using the local object when the binder is in this process and a
 * VideoControllerProxy otherwise. onTransact maps transaction codes 1 to 13 onto the abstract
 * controller methods. It reads any arguments from data and writes the result to reply after an
 * empty exception header.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class VideoControllerStub extends BinderStub5 implements VideoController {

    public VideoControllerStub() {
        // The same descriptor string is queried in asInterface, and the two have to stay equal for
        // the local lookup to match.
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    public static VideoController asInterface(IBinder iBinder) {
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoController");
        return queryLocalInterface instanceof VideoController ? (VideoController) queryLocalInterface : new VideoControllerProxy(iBinder);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        switch (code) {
            case 1:
                pause();
                // writeNoException comes before any result, so the caller can read the exception
                // header first, as Parcel replies expect.
                reply.writeNoException();
                return true;
            case 2:
                play();
                reply.writeNoException();
                return true;
            case 3:
                boolean readBoolean = ParcelUtils4.readBoolean(data);
                ParcelUtils4.checkEnd(data);
                setMuted(readBoolean);
                reply.writeNoException();
                return true;
            case 4:
                boolean isMuted = isMuted();
                reply.writeNoException();
                ClassLoader cls = ParcelUtils4.classLoader;
                // Booleans travel as ints: the reply holds 1 for true and 0 for false.
                reply.writeInt(isMuted ? 1 : 0);
                return true;
            case 5:
                int playbackState = getPlaybackState();
                reply.writeNoException();
                reply.writeInt(playbackState);
                return true;
            case 6:
                float volume = getVolume();
                reply.writeNoException();
                reply.writeFloat(volume);
                return true;
            case 7:
                float duration = getDuration();
                reply.writeNoException();
                reply.writeFloat(duration);
                return true;
            case 8:
                // A null binder becomes a null callback. Otherwise the lifecycle-callbacks
                // descriptor is checked as in asInterface, reusing a local object or wrapping the
                // binder in a proxy.
                IBinder readStrongBinder = data.readStrongBinder();
                PlaybackCallback callback;
                if (readStrongBinder == null) {
                    callback = null;
                } else {
                    IInterface localInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    callback = localInterface instanceof PlaybackCallback ? (PlaybackCallback) localInterface : new VideoLifecycleCallbacksProxy(readStrongBinder);
                }
                ParcelUtils4.checkEnd(data);
                setCallback(callback);
                reply.writeNoException();
                return true;
            case 9:
                float currentTime = getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                return true;
            case 10:
                boolean isReady = isReady();
                reply.writeNoException();
                ClassLoader cls2 = ParcelUtils4.classLoader;
                reply.writeInt(isReady ? 1 : 0);
                return true;
            case 11:
                PlaybackCallback videoContent = getVideoContent();
                reply.writeNoException();
                // The callback from getVideoContent is written through writeCallback after the
                // exception header.
                ParcelUtils4.writeCallback(reply, videoContent);
                return true;
            case 12:
                boolean isPlaying = isPlaying();
                reply.writeNoException();
                ClassLoader cls3 = ParcelUtils4.classLoader;
                reply.writeInt(isPlaying ? 1 : 0);
                return true;
            case 13:
                stop();
                reply.writeNoException();
                return true;
            // Returning false reports the code as unhandled to the binder framework.
            default:
                return false;
        }
    }
}
