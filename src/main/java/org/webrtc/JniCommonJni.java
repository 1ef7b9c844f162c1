/*
 * Forwards reference counting on native buffer handles, and allocation and release of ByteBuffers,
 * to native code. Tests can replace the implementation through setInstanceForTesting, and get()
 * then returns that replacement.
 */
package org.webrtc;

import org.jni_zero.GEN_JNI;
import org.jni_zero.JniTestInstanceHolder;

class JniCommonJni implements JniCommon.Natives {
  private static JniTestInstanceHolder sOverride;

  public static JniCommon.Natives get() {
    if (sOverride != null) {
      var instance = sOverride.value;
      if (instance != null) {
        return (JniCommon.Natives) instance;
      }
    }
    // Reached when no override is set or the stored override is null.
    return new JniCommonJni();
  }

  public static void setInstanceForTesting(JniCommon.Natives instance) {
    if (sOverride == null) {
      sOverride = JniTestInstanceHolder.create();
    }
    // Storing null keeps the holder but makes get() fall back to a new JniCommonJni.
    sOverride.value = instance;
  }
  @Override public   void addRef(long j_buffer){
    GEN_JNI.org_webrtc_JniCommon_addRef(j_buffer);
  }

  @Override public   java.nio.ByteBuffer allocateByteBuffer(int size){
    // The native result is cast to ByteBuffer, so a result of any other type would throw
    // ClassCastException here.
    return (java.nio.ByteBuffer) GEN_JNI.org_webrtc_JniCommon_allocateByteBuffer(size);
  }

  @Override public   void freeByteBuffer(java.nio.ByteBuffer buffer){
    GEN_JNI.org_webrtc_JniCommon_freeByteBuffer(buffer);
  }

  @Override public   void releaseRef(long j_buffer){
    GEN_JNI.org_webrtc_JniCommon_releaseRef(j_buffer);
  }

  public JniCommonJni() {}
}
