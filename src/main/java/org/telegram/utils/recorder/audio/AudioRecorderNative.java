/*
 * Owns one native Opus writer through a handle. create opens it for a file, optionally with a
 * prefix file and a from/to range, writeFrame and flush feed it and report on it, and finish or
 * release closes it. Both closing methods share the released flag, so only the first one called
 * reaches native code. The static helpers crop an Opus file and read a waveform without a handle.
 */
package org.telegram.utils.recorder.audio;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger5;

final class AudioRecorderNative {
    public final AtomicBoolean released = new AtomicBoolean(false);

    public long nativeHandle;

    private static native long nCreate(String path, int sampleRate, String prefixPath, long from, long to);
    private static native int nWriteFrame(long handle, ByteBuffer frame, int byteCount);
    private static native long nFlush(long handle);
    private static native boolean nFinish(long handle);
    private static native void nDestroy(long handle);
    private static native boolean nCropOpusFile(String inputPath, String outputPath, long from, long to);
    private static native byte[] nGetWaveform(String path);

    public static AudioRecorderNative create(long from, long to, File file, File prefixFile) {
        // A null prefix path is passed when there is no prefix file; a 0 handle means creation
        // failed and yields null.
        long handle = nCreate(file.getAbsolutePath(), AudioRecorder.SAMPLE_RATE, prefixFile == null ? null : prefixFile.getAbsolutePath(), from, to);
        return handle != 0 ? new AudioRecorderNative(handle) : null;
    }

    public AudioRecorderNative(long handle) {
        nativeHandle = handle;
    }

    public static boolean cropOpusFile(String inputPath, String outputPath, long from, long to) {
        return nCropOpusFile(inputPath, outputPath, from, to);
    }

    public static byte[] getWaveform(String path) {
        return nGetWaveform(path);
    }

    public final int writeFrame(ByteBuffer frame, int byteCount) {
        // Returns 0 after release, which encodeChunk logs as a failed write.
        if (released.get()) {
            Logger5.log("Native audio recorder is already released");
            return 0;
        }
        return nWriteFrame(nativeHandle, frame, byteCount);
    }

    public final long flush() {
        if (released.get()) {
            Logger5.log("Native audio recorder is already released");
            return 0;
        }
        // Callers use the result as a byte count: negative values are skipped and the rest go to
        // extendDuration.
        return nFlush(nativeHandle);
    }

    public final boolean finish() {
        // Once finish has run, release returns at once, so nDestroy runs only when finish was
        // never called.
        if (!released.compareAndSet(false, true)) {
            return false;
        }

        long handle = nativeHandle;
        nativeHandle = 0;
        // False when the writer was already closed or the handle was 0.
        return handle != 0 && nFinish(handle);
    }

    public final void release() {
        if (!released.compareAndSet(false, true)) {
            return;
        }

        long handle = nativeHandle;
        nativeHandle = 0;
        if (handle != 0) {
            nDestroy(handle);
        }
    }

    @Override
    public final void finalize() throws Throwable {
        try {
            release();
        } finally {
            super.finalize();
        }
    }
}
