/*
 * Wraps a MediaCodec so one object serves both MediaCodecWrapper and CodecInterface, which name
 * many of the same operations differently. Nearly every method forwards straight to the codec, so
 * pairs such as flush and flush2 behave the same. The CodecCallback is stored as an Object and
 * cast back when needed; it hears about creation and release only on API level 35 and above.
 * Callers own each buffer index they dequeue and must hand it back through a queue, render or
 * release method.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.common.util.Util;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class DirectCodecAdapter implements MediaCodecWrapper, CodecInterface {
    public final MediaCodec codec;
    public final Object listener;

    /**
     * Checks Build.VERSION.SDK_INT and calls onCodecCreated; a null callback is allowed and
     * skipped.
     */
    public DirectCodecAdapter(MediaCodec codec, CodecCallback codecCallback) {
        this.codec = codec;
        this.listener = codecCallback;
        if (Build.VERSION.SDK_INT < 35 || codecCallback == null) {
            return;
        }
        codecCallback.onCodecCreated(codec);
    }

    /**
     * The boolean only selects this overload, which checks Util.SDK_INT and calls
     * onCodecCreatedLegacy instead.
     */
    public DirectCodecAdapter(MediaCodec codec, CodecCallback codecCallback, boolean z) {
        this.codec = codec;
        this.listener = codecCallback;
        if (Util.SDK_INT < 35 || codecCallback == null) {
            return;
        }
        codecCallback.onCodecCreatedLegacy(codec);
    }

    @Override
    public final int dequeueInputIndex() {
        // A zero timeout never blocks: with no free buffer, MediaCodec returns a negative code
        // instead of an index.
        return this.codec.dequeueInputBuffer(0L);
    }

    @Override
    public final int dequeueInputBufferIndex() {
        return this.codec.dequeueInputBuffer(0L);
    }

    @Override
    public final int dequeueOutputBufferIndex(MediaCodec.BufferInfo info) {
        int iDequeueOutputBuffer;
        // skip INFO_OUTPUT_BUFFERS_CHANGED
        do {
            // Repeats only on that status, so callers get either a buffer index or another
            // negative status such as try-again or format-changed.
            iDequeueOutputBuffer = this.codec.dequeueOutputBuffer(info, 0L);
        } while (iDequeueOutputBuffer == -3);
        return iDequeueOutputBuffer;
    }

    @Override
    public final ByteBuffer getInputBuffer2(int i) {
        return this.codec.getInputBuffer(i);
    }

    @Override
    public final MediaFormat getOutputFormat2() {
        return this.codec.getOutputFormat();
    }

    @Override
    public final ByteBuffer getOutputBuffer2(int i) {
        return this.codec.getOutputBuffer(i);
    }

    @Override
    public final void queueCryptoBuffer(int i, BufferCryptoData cryptoInfo, long j, int i2) {
        // The offset is fixed at 0, and i2 is passed as the MediaCodec flags.
        this.codec.queueSecureInputBuffer(i, 0, cryptoInfo.platformInfo, j, i2);
    }

    @Override
    public final void detachOutputSurface() {
        this.codec.detachOutputSurface();
    }

    @Override
    public final void setOutputSurface2(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final void setVideoScalingMode(int i) {
        this.codec.setVideoScalingMode(i);
    }

    @Override
    public final boolean supportsFormat(FormatHint formatHint) {
        // Reports false for every hint.
        return false;
    }

    @Override
    public final void setParameters2(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final void flush() {
        this.codec.flush();
    }

    @Override
    public final void flush2() {
        this.codec.flush();
    }

    /**
     * Stops the codec first, on API 30 through 32 only. The finally block makes the callback
     * notice and the release run even if stop throws. Pairs with onCodecReleasedLegacy and
     * Util.SDK_INT, matching the second constructor.
     */
    @Override
    public final void releaseCodec() {
        CodecCallback codecCallback = (CodecCallback) this.listener;
        MediaCodec mediaCodec = this.codec;
        try {
            if (Util.SDK_INT >= 30 && Util.SDK_INT < 33) {
                mediaCodec.stop();
            }
        } finally {
            if (Util.SDK_INT >= 35 && codecCallback != null) {
                codecCallback.onCodecReleasedLegacy(mediaCodec);
            }
            mediaCodec.release();
        }
    }

    @Override
    public final void discardOutputBuffer(int i) {
        // Passing false drops the buffer without rendering it.
        this.codec.releaseOutputBuffer(i, false);
    }

    @Override
    public final boolean isFormatSupported(ViewDelegate formatInfo) {
        return false;
    }

    @Override
    public final ByteBuffer getInputBuffer(int i) {
        return this.codec.getInputBuffer(i);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int i) {
        return this.codec.getOutputBuffer(i);
    }

    @Override
    public final int dequeueOutputBuffer(MediaCodec.BufferInfo info) {
        int iDequeueOutputBuffer;
        // skip INFO_OUTPUT_BUFFERS_CHANGED
        do {
            iDequeueOutputBuffer = this.codec.dequeueOutputBuffer(info, 0L);
        } while (iDequeueOutputBuffer == -3);
        return iDequeueOutputBuffer;
    }

    @Override
    public final MediaFormat getOutputFormat() {
        return this.codec.getOutputFormat();
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        this.codec.setOutputSurface(surface);
    }

    @Override
    public final void setParameters(Bundle bundle) {
        this.codec.setParameters(bundle);
    }

    @Override
    public final void configureCodec(ViewLifecycle block) throws ProcessingException {
        // Runs the block at once on the calling thread; nothing is queued.
        block.run();
    }

    @Override
    public final void detachOutputSurface2() {
        this.codec.detachOutputSurface();
    }

    @Override
    public final void setCallback(FrameRenderedListener listener, Handler handler) {
        // Wraps the listener so MediaCodec's frame-rendered callbacks reach it through the given
        // handler.
        this.codec.setOnFrameRenderedListener(new FrameRenderedForwarder(this, listener, (byte) 1), handler);
    }

    @Override
    public final void subscribeToVendorParameters(ArrayList list) {
        this.codec.subscribeToVendorParameters(list);
    }

    @Override
    public final void unsubscribeFromVendorParameters(ArrayList list) {
        this.codec.unsubscribeFromVendorParameters(list);
    }

    @Override
    public final void queueInputBuffer3(int i, int i2, int i3, long j) {
        // Argument order differs from MediaCodec: i2 becomes the size and i3 the flags, with
        // offset 0.
        this.codec.queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public final void queueSecureBuffer(int i, BufferCryptoData cryptoInfo, long j) {
        MediaCodec.CryptoInfo cryptoInfo2 = cryptoInfo.platformInfo;
        // Same as queueCryptoBuffer but always with zero flags.
        this.codec.queueSecureInputBuffer(i, 0, cryptoInfo2, j, 0);
    }

    @Override
    public final void renderOutputBuffer(int i, long j) {
        // j is the render timestamp in nanoseconds given to MediaCodec; the buffer is rendered to
        // the surface and then returned to the codec.
        this.codec.releaseOutputBuffer(i, j);
    }

    @Override
    public final void setVideoScaling(int i) {
        this.codec.setVideoScalingMode(i);
    }

    @Override
    public final void queueInputBuffer(int i, int i2, int i3, long j) {
        this.codec.queueInputBuffer(i, 0, i2, j, i3);
    }

    @Override
    public final void releaseOutputBufferAt(int i, long j) {
        this.codec.releaseOutputBuffer(i, j);
    }

    /**
     * Same stop-then-release order as releaseCodec, but it checks Build.VERSION.SDK_INT and calls
     * onCodecReleased.
     */
    @Override
    public final void release() {
        CodecCallback codecCallback = (CodecCallback) this.listener;
        MediaCodec mediaCodec = this.codec;
        try {
            if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.SDK_INT < 33) {
                mediaCodec.stop();
            }
        } finally {
            if (Build.VERSION.SDK_INT >= 35 && codecCallback != null) {
                codecCallback.onCodecReleased(mediaCodec);
            }
            mediaCodec.release();
        }
    }

    @Override
    public final void releaseOutputBuffer(int i) {
        this.codec.releaseOutputBuffer(i, false);
    }
}
