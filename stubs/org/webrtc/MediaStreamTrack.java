/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls; native calls go through the *Jni bridge.
 */
package org.webrtc;

public class MediaStreamTrack {
    public enum State { ENDED }

    interface Natives {
        boolean getEnabled(long j_mediaStreamTrackPointer);
        String getId(long j_mediaStreamTrackPointer);
        String getKind(long j_mediaStreamTrackPointer);
        State getState(long j_mediaStreamTrackPointer);
        boolean setEnabled(long j_mediaStreamTrackPointer, boolean enabled);
    }
}
