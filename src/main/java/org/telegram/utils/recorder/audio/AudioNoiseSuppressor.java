/*
 * Owns one native noise-suppression instance through a handle. create yields null when the native
 * side returns 0, process filters a buffer of 16-bit samples, and release destroys the instance
 * once, with finalize as a fallback.
 */
package org.telegram.utils.recorder.audio;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger5;

final class AudioNoiseSuppressor {
    public final AtomicBoolean released = new AtomicBoolean(false);

    public long nativeHandle;

    private static native long nCreate();
    private static native void nDestroy(long handle);
    private static native boolean nProcess(long handle, ByteBuffer samples, int sampleCount);

    public static AudioNoiseSuppressor create() {
        long handle = nCreate();
        return handle != 0 ? new AudioNoiseSuppressor(handle) : null;
    }

    public AudioNoiseSuppressor(long handle) {
        nativeHandle = handle;
    }

    public final boolean process(int sampleCount, ByteBuffer buffer) {
        // After release the handle is 0, so the call is refused with false, which AudioRecorder
        // treats as a processing failure.
        if (released.get()) {
            Logger5.log("Native noise suppressor is already released");
            return false;
        }
        return nProcess(nativeHandle, buffer, sampleCount);
    }

    public final void release() {
        // compareAndSet lets only the first caller through, so repeated or concurrent calls,
        // including finalize, never destroy twice.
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
