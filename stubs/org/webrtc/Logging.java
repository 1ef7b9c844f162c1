/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls; native calls go through the *Jni bridge.
 */
package org.webrtc;

public class Logging {
    /** Severity 2 is a warning. */
    public static void w(String tag, String message) {
        LoggingJni.get().log(2, tag, message);
    }

    interface Natives {
        void enableLogThreads();
        void enableLogTimeStamps();
        void enableLogToDebugOutput(int nativeSeverity);
        void log(int nativeSeverity, String tag, String message);
    }
}
