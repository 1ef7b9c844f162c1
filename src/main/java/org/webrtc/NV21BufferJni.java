/*
 * Sends NV21 crop-and-scale work to native code through one pass-through method. Callers get an
 * implementation from get(), which returns a test-installed Natives when one is set and otherwise
 * a new forwarding instance.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class NV21BufferJni implements NV21Buffer.Natives {
  private static JniTestInstanceHolder sOverride;

  public static NV21Buffer.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (NV21Buffer.Natives) instance;
      }
    }
    return new NV21BufferJni();
  }

  public static void setInstanceForTesting(NV21Buffer.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * The source arrives as a byte array with one stride, while the destination is three
   * ByteBuffers. All fifteen arguments go through unchanged in this order: the crop rectangle, the
   * target size, the source, then the destination planes with their strides, and dstHeight last.
   */
  @Override public   void cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight, byte[] srcY, int srcStride, int srcHeight, java.nio.ByteBuffer dstY, int dstStrideY, java.nio.ByteBuffer dstVu, int dstStrideVu, java.nio.ByteBuffer dst, int dstHeight){
    GEN_JNI.org_webrtc_NV21Buffer_cropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight, srcY, srcStride, srcHeight, dstY, dstStrideY, dstVu, dstStrideVu, dst, dstHeight);
  }

  public NV21BufferJni() {}
}
