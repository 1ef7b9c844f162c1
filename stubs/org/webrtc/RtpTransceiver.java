/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls, under the short names it calls them by. No native transceiver exists
 * behind a pointer here, so each getter answers null and each action has nothing to act on.
 */
package org.webrtc;

public class RtpTransceiver {

    /** A getter on the native transceiver behind the pointer. */
    public static Object j(long nativeRtpTransceiver) {
        return null;
    }

    /** A getter on the native transceiver behind the pointer. */
    public static Object e(long nativeRtpTransceiver) {
        return null;
    }

    /** A getter on the native transceiver behind the pointer. */
    public static Object b(long nativeRtpTransceiver) {
        return null;
    }

    /** A getter on the native transceiver behind the pointer. */
    public static Object c(long nativeRtpTransceiver) {
        return null;
    }

    /** A getter on the native transceiver behind the pointer. */
    public static Object k(long nativeRtpTransceiver) {
        return null;
    }

    /** An action on the native transceiver behind the pointer. */
    public static void i(long nativeRtpTransceiver) {
    }

    /** An action on the native transceiver behind the pointer. */
    public static void h(long nativeRtpTransceiver) {
    }

    /** An action on the native transceiver behind the pointer. */
    public static void f(long nativeRtpTransceiver) {
    }
}
