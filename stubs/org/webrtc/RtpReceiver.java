/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls, under the short names it calls them by. No native receiver exists
 * behind a pointer here, so each getter answers null.
 */
package org.webrtc;

public class RtpReceiver {

    /** A getter on the native receiver behind the pointer. */
    public static Object d(long nativeRtpReceiver) {
        return null;
    }

    /** A getter on the native receiver behind the pointer. */
    public static Object b(long nativeRtpReceiver) {
        return null;
    }
}
