/*
 * Remote interface for controlling video playback. It reads time, duration, volume and playback
 * state, and it offers play, pause, stop and mute controls plus a callback. Most methods declare
 * RemoteException because they are binder calls. setCallback and getVideoContent do not declare
 * it.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

public interface VideoController extends IInterface {
   float getCurrentTime() throws RemoteException;

   float getDuration() throws RemoteException;

   float getVolume() throws RemoteException;

   boolean isReady() throws RemoteException;

   void setMuted(boolean muted) throws RemoteException;

   boolean isPlaying() throws RemoteException;

   void play() throws RemoteException;

   void pause() throws RemoteException;

   void stop() throws RemoteException;

   void setCallback(PlaybackCallback callback);

   boolean isMuted() throws RemoteException;

   PlaybackCallback getVideoContent();

   int getPlaybackState() throws RemoteException;
}
