/*
 * Lets LibvpxVp8Decoder get a native decoder handle. get() returns a test-installed Natives when
 * present and otherwise a new forwarding instance.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class LibvpxVp8DecoderJni implements LibvpxVp8Decoder.Natives {
  private static JniTestInstanceHolder sOverride;

  public static LibvpxVp8Decoder.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (LibvpxVp8Decoder.Natives) instance;
      }
    }
    return new LibvpxVp8DecoderJni();
  }

  public static void setInstanceForTesting(LibvpxVp8Decoder.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * Passes the environment reference through unchanged and returns the native long handle without
   * checking it.
   */
  @Override public   long createDecoder(long webrtcEnvRef){
    return GEN_JNI.org_webrtc_LibvpxVp8Decoder_createDecoder(webrtcEnvRef);
  }

  public LibvpxVp8DecoderJni() {}
}
