/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls; native calls go through the *Jni bridge.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public class JniCommon {
    public static void nativeAddRef(long refCountedPointer) {
        JniCommonJni.get().addRef(refCountedPointer);
    }

    interface Natives {
        void addRef(long j_buffer);
        ByteBuffer allocateByteBuffer(int size);
        void freeByteBuffer(ByteBuffer buffer);
        void releaseRef(long j_buffer);
    }
}
