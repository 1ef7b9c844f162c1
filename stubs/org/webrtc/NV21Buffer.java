/*
 * Small replacement for the WebRTC library class of this name (the served WebRTC build lacks the
 * Natives interfaces that the *Jni bridges implement, and its native side can't run here): only the
 * members this project calls; native calls go through the *Jni bridge.
 */
package org.webrtc;

import java.nio.ByteBuffer;

public class NV21Buffer {
    interface Natives {
        void cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight, byte[] src, int srcWidth, int srcHeight, ByteBuffer dstY, int dstStrideY, ByteBuffer dstU, int dstStrideU, ByteBuffer dstV, int dstStrideV);
    }
}
