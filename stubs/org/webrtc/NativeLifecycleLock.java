/*
 * Small replacement for the WebRTC library type of this name (the served WebRTC build lacks the Natives
 * interfaces that the *Jni bridges implement, and its native side can't run here): only the callback
 * shapes this project implements, three of them run with the native pointer of the object it guards.
 */
package org.webrtc;

public interface NativeLifecycleLock {
    interface NativeRunnable {
        void run();
    }

    interface NativeCallable {
        Object call();
    }

    interface NativePointerRunnable {
        void run(long nativePointer);
    }

    interface NativePointerCallable {
        Object call(long nativePointer);
    }

    interface NativeDisposer {
        void dispose(long nativePointer);
    }
}
