/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls; native calls go through the *Jni bridge.
 */
package org.webrtc;

public class LibvpxVp9Encoder {
    interface Natives {
        long create(long webrtcEnvRef);
        boolean isSupported();
    }
}
