/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * short-named native-pointer calls this project makes (unnamed/NativeCallback and
 * unnamed/PeerFactoryCallable run them with the factory's native pointer). No native factory exists
 * here (see org.jni_zero.GEN_JNI), so nothing is made behind a pointer and each call answers null.
 */
package org.webrtc;

public class PeerConnectionFactory {

    /** Makes the object for the id from the native source on the factory: no native factory, none. */
    public static Object k(long nativeSource, long nativeFactory, String id) {
        return null;
    }

    /** Makes the object for the id from the native source on the factory: no native factory, none. */
    public static Object d(long nativeSource, long nativeFactory, String id) {
        return null;
    }

    /** Makes the object that the two flags ask the native factory for: no native factory, none. */
    public static Object i(long nativeFactory, boolean first, boolean second) {
        return null;
    }
}
