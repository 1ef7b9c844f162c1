/*
 * Small replacement for the WebRTC library class of this name (the library and its native side
 * cannot be had here): only the members this project calls; native calls go through the *Jni bridge.
 */
package org.webrtc;

public class MediaSource {
    public enum State { ENDED }

    interface Natives {
        State getState(long j_mediaSource);
    }
}
