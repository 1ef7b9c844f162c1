/*
 * Exposes native VP9 decoder creation and a support check to LibvpxVp9Decoder. get() returns a
 * test-installed Natives when one is set and otherwise a new forwarding instance.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class LibvpxVp9DecoderJni implements LibvpxVp9Decoder.Natives {
  private static JniTestInstanceHolder sOverride;

  public static LibvpxVp9Decoder.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (LibvpxVp9Decoder.Natives) instance;
      }
    }
    return new LibvpxVp9DecoderJni();
  }

  public static void setInstanceForTesting(LibvpxVp9Decoder.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * Unlike the VP8 decoder path, this call takes no environment reference.
   */
  @Override public   long createDecoder(){
    return GEN_JNI.org_webrtc_LibvpxVp9Decoder_createDecoder();
  }

  /**
   * Returns the native answer unchanged and caches nothing, so each call goes to native code.
   */
  @Override public   boolean isSupported(){
    return GEN_JNI.org_webrtc_LibvpxVp9Decoder_isSupported();
  }

  public LibvpxVp9DecoderJni() {}
}
