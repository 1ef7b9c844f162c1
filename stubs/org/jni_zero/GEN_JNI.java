/*
 * Stand-in for the generated JNI bridge of the WebRTC native library, which can't run on this host.
 * Plain Java: there are no native sources, streams, tracks or codecs, so handles are never made
 * (create calls answer 0), track and stream calls answer false or null (states ENDED), logging goes to
 * android.util.Log, and the pixel crop-and-scale calls are done in Java by nearest neighbour.
 */
package org.jni_zero;

import android.util.Log;

import java.nio.ByteBuffer;

import org.webrtc.MediaSource;
import org.webrtc.MediaStreamTrack;
import org.webrtc.Metrics;
import org.webrtc.VideoFrame;
import org.webrtc.VideoProcessor;

public final class GEN_JNI {
    private static volatile boolean logToDebugOutput;
    private static volatile int minSeverity;

    private GEN_JNI() {
    }

    /**
     * Copies the crop rectangle of one plane into dst (one byte a pixel) scaled to dstWidth x dstHeight;
     * step is 2 for one channel of interleaved chroma, whose first byte is at srcOffset.
     */
    private static void scalePlane(ByteBuffer src, int srcOffset, int srcStride, int step, int cropX, int cropY, int cropWidth, int cropHeight,
                                   ByteBuffer dst, int dstStride, int dstWidth, int dstHeight) {
        if (src == null || dst == null || dstWidth <= 0 || dstHeight <= 0) {
            return;
        }
        for (int y = 0; y < dstHeight; y++) {
            int sy = cropY + (int) ((long) y * cropHeight / dstHeight);
            for (int x = 0; x < dstWidth; x++) {
                int sx = cropX + (int) ((long) x * cropWidth / dstWidth);
                dst.put(y * dstStride + x, src.get(srcOffset + sy * srcStride + sx * step));
            }
        }
    }

    public static void org_webrtc_JavaI420Buffer_cropAndScaleI420(ByteBuffer srcY, int srcStrideY, ByteBuffer srcU, int srcStrideU, ByteBuffer srcV, int srcStrideV, int cropX, int cropY, int cropWidth, int cropHeight, ByteBuffer dstY, int dstStrideY, ByteBuffer dstU, int dstStrideU, ByteBuffer dstV, int dstStrideV, int scaleWidth, int scaleHeight) {
        scalePlane(srcY, 0, srcStrideY, 1, cropX, cropY, cropWidth, cropHeight, dstY, dstStrideY, scaleWidth, scaleHeight);
        int chromaWidth = (scaleWidth + 1) / 2, chromaHeight = (scaleHeight + 1) / 2;
        scalePlane(srcU, 0, srcStrideU, 1, cropX / 2, cropY / 2, (cropWidth + 1) / 2, (cropHeight + 1) / 2, dstU, dstStrideU, chromaWidth, chromaHeight);
        scalePlane(srcV, 0, srcStrideV, 1, cropX / 2, cropY / 2, (cropWidth + 1) / 2, (cropHeight + 1) / 2, dstV, dstStrideV, chromaWidth, chromaHeight);
    }

    /**
     * The NV12 frame (Y plane, then interleaved UV from row srcSliceHeight, both with srcStride) is
     * cropped and scaled into the three I420 planes.
     */
    public static void org_webrtc_NV12Buffer_cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight, ByteBuffer src, int srcWidth, int srcHeight, int srcStride, int srcSliceHeight, ByteBuffer dstY, int dstStrideY, ByteBuffer dstU, int dstStrideU, ByteBuffer dstV, int dstStrideV) {
        splitSemiPlanar(src, srcStride, srcSliceHeight * srcStride, 0, cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight, dstY, dstStrideY, dstU, dstStrideU, dstV, dstStrideV);
    }

    /**
     * The NV21 frame (Y plane, then interleaved VU, both srcWidth bytes a row) is cropped and scaled
     * into the three I420 planes.
     */
    public static void org_webrtc_NV21Buffer_cropAndScale(int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight, byte[] src, int srcWidth, int srcHeight, ByteBuffer dstY, int dstStrideY, ByteBuffer dstU, int dstStrideU, ByteBuffer dstV, int dstStrideV) {
        if (src == null) {
            return;
        }
        splitSemiPlanar(ByteBuffer.wrap(src), srcWidth, srcHeight * srcWidth, 1, cropX, cropY, cropWidth, cropHeight, scaleWidth, scaleHeight, dstY, dstStrideY, dstU, dstStrideU, dstV, dstStrideV);
    }

    /** uOffset is 0 when U comes first in each chroma pair (NV12) and 1 when V does (NV21). */
    private static void splitSemiPlanar(ByteBuffer src, int stride, int chromaStart, int uOffset, int cropX, int cropY, int cropWidth, int cropHeight, int scaleWidth, int scaleHeight, ByteBuffer dstY, int dstStrideY, ByteBuffer dstU, int dstStrideU, ByteBuffer dstV, int dstStrideV) {
        scalePlane(src, 0, stride, 1, cropX, cropY, cropWidth, cropHeight, dstY, dstStrideY, scaleWidth, scaleHeight);
        int chromaWidth = (scaleWidth + 1) / 2, chromaHeight = (scaleHeight + 1) / 2;
        scalePlane(src, chromaStart + uOffset, stride, 2, cropX / 2, cropY / 2, (cropWidth + 1) / 2, (cropHeight + 1) / 2, dstU, dstStrideU, chromaWidth, chromaHeight);
        scalePlane(src, chromaStart + 1 - uOffset, stride, 2, cropX / 2, cropY / 2, (cropWidth + 1) / 2, (cropHeight + 1) / 2, dstV, dstStrideV, chromaWidth, chromaHeight);
    }

    public static void org_webrtc_JniCommon_addRef(long j_buffer) {
    }

    public static void org_webrtc_JniCommon_releaseRef(long j_buffer) {
    }

    public static Object org_webrtc_JniCommon_allocateByteBuffer(int size) {
        return ByteBuffer.allocateDirect(size);
    }

    public static void org_webrtc_JniCommon_freeByteBuffer(ByteBuffer buffer) {
    }

    public static long org_webrtc_LibaomAv1Encoder_create(long webrtcEnvRef) {
        return 0;
    }

    public static long org_webrtc_LibvpxVp8Decoder_createDecoder(long webrtcEnvRef) {
        return 0;
    }

    public static long org_webrtc_LibvpxVp8Encoder_create(long webrtcEnvRef) {
        return 0;
    }

    public static long org_webrtc_LibvpxVp9Decoder_createDecoder() {
        return 0;
    }

    public static boolean org_webrtc_LibvpxVp9Decoder_isSupported() {
        return false;
    }

    public static long org_webrtc_LibvpxVp9Encoder_create(long webrtcEnvRef) {
        return 0;
    }

    public static boolean org_webrtc_LibvpxVp9Encoder_isSupported() {
        return false;
    }

    public static void org_webrtc_Logging_enableLogThreads() {
    }

    public static void org_webrtc_Logging_enableLogTimeStamps() {
    }

    public static void org_webrtc_Logging_enableLogToDebugOutput(int nativeSeverity) {
        minSeverity = nativeSeverity;
        logToDebugOutput = true;
    }

    /** Severities 0..4 are verbose, info, warning, error, none. */
    public static void org_webrtc_Logging_log(int nativeSeverity, String tag, String message) {
        if (!logToDebugOutput || nativeSeverity < minSeverity || nativeSeverity >= 4) {
            return;
        }
        int priority = nativeSeverity == 0 ? Log.VERBOSE : nativeSeverity == 1 ? Log.INFO : nativeSeverity == 2 ? Log.WARN : Log.ERROR;
        Log.println(priority, tag, message);
    }

    public static Object org_webrtc_MediaSource_getState(long j_mediaSource) {
        return MediaSource.State.ENDED;
    }

    public static boolean org_webrtc_MediaStream_addAudioTrackToNativeStream(long stream, long audioTrack) {
        return false;
    }

    public static boolean org_webrtc_MediaStream_addVideoTrackToNativeStream(long stream, long videoTrack) {
        return false;
    }

    public static Object org_webrtc_MediaStream_getId(long j_mediaStream) {
        return null;
    }

    public static boolean org_webrtc_MediaStream_removeAudioTrack(long stream, long audioTrack) {
        return false;
    }

    public static boolean org_webrtc_MediaStream_removeVideoTrack(long stream, long videoTrack) {
        return false;
    }

    public static boolean org_webrtc_MediaStreamTrack_getEnabled(long j_mediaStreamTrackPointer) {
        return false;
    }

    public static Object org_webrtc_MediaStreamTrack_getId(long j_mediaStreamTrackPointer) {
        return null;
    }

    public static Object org_webrtc_MediaStreamTrack_getKind(long j_mediaStreamTrackPointer) {
        return null;
    }

    public static Object org_webrtc_MediaStreamTrack_getState(long j_mediaStreamTrackPointer) {
        return MediaStreamTrack.State.ENDED;
    }

    public static boolean org_webrtc_MediaStreamTrack_setEnabled(long j_mediaStreamTrackPointer, boolean enabled) {
        return false;
    }

    public static void org_webrtc_Metrics_enable() {
    }

    /** No native histograms are kept, so each read is empty. */
    public static Object org_webrtc_Metrics_getAndReset() {
        return new Metrics();
    }

    /** No adaptation is worked out: nothing reads the parameters. */
    public static Object org_webrtc_NativeAndroidVideoTrackSource_adaptFrame(long nativeSource, int width, int height, int timestampUs, long timestampNs) {
        return new VideoProcessor.FrameAdaptationParameters();
    }

    public static void org_webrtc_NativeAndroidVideoTrackSource_adaptOutputFormat(long nativeSource, int landscapeWidth, int landscapeHeight, Integer maxLandscapePixelCount, int portraitWidth, int portraitHeight, Integer maxPortraitPixelCount, Integer maxFps) {
    }

    public static void org_webrtc_NativeAndroidVideoTrackSource_onFrameCaptured(long nativeSource, int rotation, long timestampNs, VideoFrame.Buffer buffer) {
    }

    public static void org_webrtc_NativeAndroidVideoTrackSource_setIsScreencast(long nativeSource, boolean isScreencast) {
    }

    public static void org_webrtc_NativeAndroidVideoTrackSource_setState(long nativeSource, boolean isLive) {
    }
}
