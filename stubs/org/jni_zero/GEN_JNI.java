/*
 * Stand-in for the JNI bridge class that the jni_zero generator writes at build time (not served by any
 * registry). It declares the native entry points that the org.webrtc *Jni bridges call; the bodies live
 * in the native WebRTC library, which binds them when it is loaded.
 */
package org.jni_zero;

public final class GEN_JNI {
    public static native void org_webrtc_JavaI420Buffer_cropAndScaleI420(Object srcY, int srcStrideY, Object srcU, int srcStrideU, Object srcV, int srcStrideV, int cropX, int cropY, int cropWidth, int cropHeight, Object dstY, int dstStrideY, Object dstU, int dstStrideU, Object dstV, int dstStrideV, int scaleWidth, int scaleHeight);
    public static native void org_webrtc_JniCommon_addRef(long j_buffer);
    public static native Object org_webrtc_JniCommon_allocateByteBuffer(int size);
    public static native void org_webrtc_JniCommon_freeByteBuffer(Object buffer);
    public static native void org_webrtc_JniCommon_releaseRef(long j_buffer);
    public static native long org_webrtc_LibaomAv1Encoder_create(long webrtcEnvRef);
    public static native long org_webrtc_LibvpxVp8Decoder_createDecoder(long webrtcEnvRef);
    public static native long org_webrtc_LibvpxVp8Encoder_create(long webrtcEnvRef);
    public static native long org_webrtc_LibvpxVp9Decoder_createDecoder();
    public static native boolean org_webrtc_LibvpxVp9Decoder_isSupported();
    public static native long org_webrtc_LibvpxVp9Encoder_create(long webrtcEnvRef);
    public static native boolean org_webrtc_LibvpxVp9Encoder_isSupported();
    public static native void org_webrtc_Logging_enableLogThreads();
    public static native void org_webrtc_Logging_enableLogTimeStamps();
    public static native void org_webrtc_Logging_enableLogToDebugOutput(int nativeSeverity);
    public static native void org_webrtc_Logging_log(int nativeSeverity, Object tag, Object message);
    public static native Object org_webrtc_MediaSource_getState(long j_mediaSource);
    public static native boolean org_webrtc_MediaStreamTrack_getEnabled(long j_mediaStreamTrackPointer);
    public static native Object org_webrtc_MediaStreamTrack_getId(long j_mediaStreamTrackPointer);
    public static native Object org_webrtc_MediaStreamTrack_getKind(long j_mediaStreamTrackPointer);
    public static native Object org_webrtc_MediaStreamTrack_getState(long j_mediaStreamTrackPointer);
    public static native boolean org_webrtc_MediaStreamTrack_setEnabled(long j_mediaStreamTrackPointer, boolean enabled);
    public static native boolean org_webrtc_MediaStream_addAudioTrackToNativeStream(long stream, long audioTrack);
    public static native boolean org_webrtc_MediaStream_addVideoTrackToNativeStream(long stream, long videoTrack);
    public static native Object org_webrtc_MediaStream_getId(long j_mediaStream);
    public static native boolean org_webrtc_MediaStream_removeAudioTrack(long stream, long audioTrack);
    public static native boolean org_webrtc_MediaStream_removeVideoTrack(long stream, long videoTrack);
    public static native void org_webrtc_Metrics_enable();
    public static native Object org_webrtc_Metrics_getAndReset();
    public static native void org_webrtc_NV12Buffer_cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight, Object srcY, int srcStrideY, int srcWidth, int srcHeight, int srcStrideUv, Object srcUv, int dstStrideY, Object dstY, int dstStrideUv, Object dstUv, int dstHeight);
    public static native void org_webrtc_NV21Buffer_cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight, Object srcY, int srcStride, int srcHeight, Object dstY, int dstStrideY, Object dstVu, int dstStrideVu, Object dst, int dstHeight);
    public static native Object org_webrtc_NativeAndroidVideoTrackSource_adaptFrame(long nativeSource, int width, int height, int timestampUs, long timestampNs);
    public static native void org_webrtc_NativeAndroidVideoTrackSource_adaptOutputFormat(long nativeSource, int landscapeWidth, int landscapeHeight, Object maxLandscapePixelCount, int portraitWidth, int portraitHeight, Object maxPortraitPixelCount, Object maxFps);
    public static native void org_webrtc_NativeAndroidVideoTrackSource_onFrameCaptured(long nativeSource, int rotation, long timestampNs, Object buffer);
    public static native void org_webrtc_NativeAndroidVideoTrackSource_setIsScreencast(long nativeSource, boolean isScreencast);
    public static native void org_webrtc_NativeAndroidVideoTrackSource_setState(long nativeSource, boolean isLive);
}
