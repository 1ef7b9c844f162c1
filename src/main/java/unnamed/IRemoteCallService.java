/*
 * Binder interface to a remote call service. startCall opens a call and returns a long, and the
 * per-call methods each take a long handle. setListener and destroy take no handle.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRemoteCallService extends IInterface {
    void setListener(IBinder binder) throws RemoteException;

    long startCall(byte[] firstData, byte[] secondData, float firstLevel, float secondLevel, int flags, byte[] thirdData, byte[] fourthData, byte[] fifthData, byte[] sixthData, boolean enabled, IRemoteMediaProcessor processor) throws RemoteException;

    void stopCall(long handle) throws RemoteException;

    void discardCall(long handle) throws RemoteException;

    // The service implements the byte[] form as setSafeArea and the float form of setVolume as
    // setEncryptionKey(long, float): each declared name hands on to the name the service uses.
    default void setEncryptionKey(long handle, byte[] key) throws RemoteException { setSafeArea(handle, key); }
    /**
     * Reached when an implementation overrides neither byte[] method; the error names
     * setEncryptionKey, the method callers use.
     */
    default void setSafeArea(long handle, byte[] area) throws RemoteException { throw new AbstractMethodError(getClass().getName() + ".setEncryptionKey"); }

    void sendSignalData(long handle, byte[] data) throws RemoteException;

    void setMuted(long handle, boolean muted) throws RemoteException;

    default void setVolume(long handle, float volume) throws RemoteException { setEncryptionKey(handle, volume); }
    /**
     * Reached when an implementation overrides neither float method; the error names setVolume,
     * the method callers use.
     */
    default void setEncryptionKey(long handle, float volume) throws RemoteException { throw new AbstractMethodError(getClass().getName() + ".setVolume"); }

    void sendPacket(long handle, long packetId, int type, byte[] payload) throws RemoteException;

    void setVideoParams(long handle, int source, float width, float height, int rotation, boolean mirrored, boolean enabled, int format, int quality) throws RemoteException;

    void setEncoderParams(long handle, int source, float width, float height, int rotation) throws RemoteException;

    void setVoiceOptions(long handle, float level, boolean noiseSuppression, boolean echoCancellation, boolean autoGain) throws RemoteException;

    void setAudioData(long handle, byte[] data) throws RemoteException;

    void destroy() throws RemoteException;
}
