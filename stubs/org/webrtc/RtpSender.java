/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls, under the short names it calls them by. No native sender exists
 * behind a pointer here, so each getter answers null.
 */
package org.webrtc;

public class RtpSender {

    /** A getter on the native sender behind the pointer. */
    public static Object i(long nativeRtpSender) {
        return null;
    }

    /** A getter on the native sender behind the pointer. */
    public static Object e(long nativeRtpSender) {
        return null;
    }

    /** A getter on the native sender behind the pointer. */
    public static Object f(long nativeRtpSender) {
        return null;
    }
}
