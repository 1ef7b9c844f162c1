/*
 * Sends NV12 crop-and-scale work to native code through one pass-through method. Callers get an
 * implementation from get(), which returns a test-installed Natives when one is set and otherwise
 * a new forwarding instance.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class NV12BufferJni implements NV12Buffer.Natives {
  private static JniTestInstanceHolder sOverride;

  public static NV12Buffer.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (NV12Buffer.Natives) instance;
      }
    }
    return new NV12BufferJni();
  }

  public static void setInstanceForTesting(NV12Buffer.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * The order differs from the I420 path: the crop rectangle and target size come first, then the
   * source Y plane and its geometry, then the UV stride before the UV plane, then the destination
   * strides before their planes, and dstHeight last. All seventeen arguments go through unchanged.
   */
  @Override public   void cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight, java.nio.ByteBuffer srcY, int srcStrideY, int srcWidth, int srcHeight, int srcStrideUv, java.nio.ByteBuffer srcUv, int dstStrideY, java.nio.ByteBuffer dstY, int dstStrideUv, java.nio.ByteBuffer dstUv, int dstHeight){
    GEN_JNI.org_webrtc_NV12Buffer_cropAndScale(cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight, srcY, srcStrideY, srcWidth, srcHeight, srcStrideUv, srcUv, dstStrideY, dstY, dstStrideUv, dstUv, dstHeight);
  }

  public NV12BufferJni() {}
}
