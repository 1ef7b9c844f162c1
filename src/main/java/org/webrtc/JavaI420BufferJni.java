/*
 * Routes I420 crop-and-scale requests to native code through one static entry point that tests can
 * redirect. Callers get an implementation from get(), which returns a test-installed Natives when
 * one is set and otherwise builds a new forwarding object.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class JavaI420BufferJni implements JavaI420Buffer.Natives {
  /**
   * Stays null until setInstanceForTesting is first called.
   */
  private static JniTestInstanceHolder sOverride;

  public static JavaI420Buffer.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (JavaI420Buffer.Natives) instance;
      }
    }
    // A new object is built on every call and none is cached.
    return new JavaI420BufferJni();
  }

  public static void setInstanceForTesting(JavaI420Buffer.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * Passes all eighteen arguments through in the same order: the source planes with their strides,
   * then the crop rectangle, then the destination planes with their strides, then the target size.
   */
  @Override public   void cropAndScaleI420(java.nio.ByteBuffer srcY, int srcStrideY, java.nio.ByteBuffer srcU, int srcStrideU, java.nio.ByteBuffer srcV, int srcStrideV, int cropX, int cropY, int cropWidth, int cropHeight, java.nio.ByteBuffer dstY, int dstStrideY, java.nio.ByteBuffer dstU, int dstStrideU, java.nio.ByteBuffer dstV, int dstStrideV, int scaleWidth, int scaleHeight){
    GEN_JNI.org_webrtc_JavaI420Buffer_cropAndScaleI420(srcY, srcStrideY, srcU, srcStrideU, srcV, srcStrideV, cropX, cropY, cropWidth, cropHeight, dstY, dstStrideY, dstU, dstStrideU, dstV, dstStrideV, scaleWidth, scaleHeight);
  }

  public JavaI420BufferJni() {}
}
