/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls; native calls go through the *Jni bridge.
 */
package org.webrtc;

public class MediaStream {
    interface Natives {
        boolean addAudioTrackToNativeStream(long stream, long audioTrack);
        boolean addVideoTrackToNativeStream(long stream, long videoTrack);
        String getId(long j_mediaStream);
        boolean removeAudioTrack(long stream, long audioTrack);
        boolean removeVideoTrack(long stream, long videoTrack);
    }
}
