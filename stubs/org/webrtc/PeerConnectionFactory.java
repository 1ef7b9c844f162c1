/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * short-named native-pointer calls this project makes (unnamed/NativeCallback and
 * unnamed/PeerFactoryCallable run them with the factory's native pointer). No native factory exists
 * here (see org.jni_zero.GEN_JNI), so nothing is made behind a pointer and each call answers null.
 */
package org.webrtc;

public class PeerConnectionFactory {

    /** Asks the native factory behind nativeFactory for an object: there is none, so nothing is made. */
    public static Object k(long pointer, long nativeFactory, String argument) {
        return null;
    }

    /** Asks the native factory behind nativeFactory for an object: there is none, so nothing is made. */
    public static Object d(long pointer, long nativeFactory, String argument) {
        return null;
    }

    /** Asks the native factory behind nativeFactory for an object: there is none, so nothing is made. */
    public static Object i(long nativeFactory, boolean first, boolean second) {
        return null;
    }
}
