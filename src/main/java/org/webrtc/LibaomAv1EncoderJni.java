/*
 * Lets LibaomAv1Encoder get a native encoder handle. get() prefers a test-installed Natives and
 * otherwise returns a new forwarding instance.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class LibaomAv1EncoderJni implements LibaomAv1Encoder.Natives {
  private static JniTestInstanceHolder sOverride;

  public static LibaomAv1Encoder.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (LibaomAv1Encoder.Natives) instance;
      }
    }
    return new LibaomAv1EncoderJni();
  }

  public static void setInstanceForTesting(LibaomAv1Encoder.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    sOverride.value = instance;
  }
  /**
   * Passes the environment reference through unchanged and returns the native long handle as it
   * is.
   */
  @Override public   long create(long webrtcEnvRef){
    return GEN_JNI.org_webrtc_LibaomAv1Encoder_create(webrtcEnvRef);
  }

  public LibaomAv1EncoderJni() {}
}
