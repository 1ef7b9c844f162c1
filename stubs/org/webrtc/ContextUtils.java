/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls; native calls go through the *Jni bridge.
 */
package org.webrtc;

import android.content.Context;

public class ContextUtils {
    /** Nothing here reads the context back, so it is only checked, not kept. */
    public static void initialize(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Application context cannot be null for ContextUtils.initialize.");
        }
    }
}
