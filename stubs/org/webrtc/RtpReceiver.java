/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls, under the short names it calls them by. No native receiver exists
 * behind a pointer here, so each getter answers null, and the calls that act on the native receiver
 * or release it have none to act on.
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

    /** Acts on the native receiver behind the pointer (run under its lifecycle lock); there is none. */
    public static void e(RtpReceiver receiver, long nativeRtpReceiver) {
    }

    /** Releases the native receiver behind the pointer; there is none to release. */
    public static void f(RtpReceiver receiver, long nativeRtpReceiver) {
    }
}
