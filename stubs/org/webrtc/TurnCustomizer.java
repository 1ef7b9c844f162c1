/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * short-named native-pointer call this project makes. No native TURN customizer is ever made here
 * (see org.jni_zero.GEN_JNI), so there is none behind a pointer to free.
 */
package org.webrtc;

public class TurnCustomizer {
    /** Frees the native TURN customizer behind the pointer: there is none, so nothing is held. */
    public static void a(long nativeTurnCustomizer) {
    }
}
