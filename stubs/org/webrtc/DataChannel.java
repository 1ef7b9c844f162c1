/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls, under the short names it calls them by. No native data channel is ever
 * made here, so there is none behind a pointer to release.
 */
package org.webrtc;

public class DataChannel {

    /** Releases the native data channel behind the pointer: none exists here. */
    public static void c(long nativeDataChannel) {
    }
}
