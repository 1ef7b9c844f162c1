/*
 * Moves MediaCodec input-buffer queuing onto a dedicated HandlerThread. The queue calls fill a
 * pooled parameter object and post it to the handler, as message 1 for plain buffers or message 2
 * for secure ones. setParameters posts message 4, and flush posts message 3 and then waits on a
 * condition. start must run before any of these calls, because the handler is created there and
 * stays null until then. An exception stored in pendingError is rethrown by the queue and
 * parameter calls before they post new work.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.HandlerThread;

import androidx.media3.common.util.Util;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class AsyncMediaCodecEnqueuer implements BufferEnqueuer {
    public static final ArrayDeque POOL = new ArrayDeque();
    public static final Object POOL_LOCK = new Object();
    public final MediaCodec codec;
    public final HandlerThread callbackThread;
    public GestureListener handler;
    public final ConditionVariable2 openCondition;
    public final AtomicReference pendingError;
    public boolean started;

    /**
     * Takes a parameter object from the static shared pool when one is available and allocates a
     * new one otherwise. The deque itself is the lock, since every instance shares it.
     */
    public static BufferParams obtainParams() {
        ArrayDeque arrayDeque = POOL;
        synchronized (arrayDeque) {
            if (!arrayDeque.isEmpty()) {
                return (BufferParams) arrayDeque.removeFirst();
            }
            return new BufferParams();
        }
    }

    @Override
    public final void flush() {
        ConditionVariable2 condition = this.openCondition;
        // Before start there is no handler, so flush does nothing then.
        if (this.started) {
            try {
                // Pending messages are removed first, so buffers queued before the flush are
                // dropped. The condition is then closed before message 3 is posted, so block
                // cannot return early on an opening left over from an earlier flush.
                this.handler.removeCallbacksAndMessages((Object) null);
                synchronized (condition) {
                    condition.opened = false;
                }
                GestureListener gestureListener = this.handler;
                gestureListener.obtainMessage(3).sendToTarget();
                condition.block();
            } catch (InterruptedException e) {
                // The interrupt flag is restored before the exception is passed on through
                // CompatHelper.wrapAndThrow.
                Thread.currentThread().interrupt();
                CompatHelper.wrapAndThrow(e);
            }
        }
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int flags, long presentationTimeUs) {
        // A stored background error surfaces here, before any new work is posted.
        maybeThrowException();
        BufferParams obtainParams = obtainParams();
        obtainParams.index = index;
        obtainParams.offset = offset;
        obtainParams.presentationTimeUs = presentationTimeUs;
        // The byte cast keeps only the low 8 bits of flags; for example, 0x104 becomes 4.
        obtainParams.flags = (byte) flags;
        GestureListener gestureListener = this.handler;
        gestureListener.obtainMessage(1, obtainParams).sendToTarget();
    }

    @Override
    public final void queueSecureInputBuffer(int index, gl3 cryptoInfo, long presentationTimeUs) {
        maybeThrowException();
        BufferParams obtainParams = obtainParams();
        obtainParams.index = index;
        // Secure buffers are always posted with offset 0 and flags 0.
        obtainParams.offset = 0;
        obtainParams.presentationTimeUs = presentationTimeUs;
        obtainParams.flags = 0;
        MediaCodec.CryptoInfo codecCryptoInfo = obtainParams.cryptoInfo;
        codecCryptoInfo.numSubSamples = cryptoInfo.f;
        // A null source array leaves the existing target array in place
        int[] clearData = cryptoInfo.d;
        int[] codecClearData = codecCryptoInfo.numBytesOfClearData;
        // The pooled CryptoInfo array is reused when it is at least as long as the source. For
        // example, an existing 16-entry array takes an 8-entry source in its first 8 slots and
        // keeps its other 8 values. A 32-entry source gets a fresh copy instead.
        if (clearData != null) {
            if (codecClearData == null || codecClearData.length < clearData.length) {
                codecClearData = Arrays.copyOf(clearData, clearData.length);
            } else {
                System.arraycopy(clearData, 0, codecClearData, 0, clearData.length);
            }
        }
        codecCryptoInfo.numBytesOfClearData = codecClearData;
        int[] encryptedData = cryptoInfo.e;
        int[] codecEncryptedData = codecCryptoInfo.numBytesOfEncryptedData;
        if (encryptedData != null) {
            if (codecEncryptedData == null || codecEncryptedData.length < encryptedData.length) {
                codecEncryptedData = Arrays.copyOf(encryptedData, encryptedData.length);
            } else {
                System.arraycopy(encryptedData, 0, codecEncryptedData, 0, encryptedData.length);
            }
        }
        codecCryptoInfo.numBytesOfEncryptedData = codecEncryptedData;
        byte[] key = cryptoInfo.b;
        byte[] codecKey = codecCryptoInfo.key;
        if (key != null) {
            if (codecKey == null || codecKey.length < key.length) {
                codecKey = Arrays.copyOf(key, key.length);
            } else {
                System.arraycopy(key, 0, codecKey, 0, key.length);
            }
        }
        // getClass works as a null check here: when both the source key and the pooled key are
        // null, this throws a NullPointerException.
        codecKey.getClass();
        codecCryptoInfo.key = codecKey;
        byte[] iv = cryptoInfo.a;
        byte[] codecIv = codecCryptoInfo.iv;
        if (iv != null) {
            if (codecIv == null || codecIv.length < iv.length) {
                codecIv = Arrays.copyOf(iv, iv.length);
            } else {
                System.arraycopy(iv, 0, codecIv, 0, iv.length);
            }
        }
        // The same null check applies to the IV.
        codecIv.getClass();
        codecCryptoInfo.iv = codecIv;
        codecCryptoInfo.mode = cryptoInfo.c;
        // The encryption pattern is set only on API 24 and above, and it is built from the g and h
        // values.
        if (Util.SDK_INT >= 24) {
            ExecutorUtils.noOp();
            codecCryptoInfo.setPattern(ExecutorUtils.newCryptoPattern(cryptoInfo.g, cryptoInfo.h));
        }
        GestureListener gestureListener = this.handler;
        gestureListener.obtainMessage(2, obtainParams).sendToTarget();
    }

    @Override
    public final void shutdown() {
        if (this.started) {
            // Flushing before quitting means the flush's wait completes while the handler thread
            // is still running its looper.
            flush();
            this.callbackThread.quit();
        }
        this.started = false;
    }

    @Override
    public final void start() {
        if (!this.started) {
            HandlerThread handlerThread = this.callbackThread;
            handlerThread.start();
            // The handler is created only after the thread starts, because getLooper waits for the
            // running thread's looper.
            this.handler = new GestureListener(this, handlerThread.getLooper(), (byte) 15);
            this.started = true;
        }
    }

    @Override
    public final void maybeThrowException() {
        // getAndSet(null) clears the stored error, so each error is thrown once.
        RuntimeException runtimeException = (RuntimeException) this.pendingError.getAndSet((Object) null);
        if (runtimeException != null) {
            throw runtimeException;
        }
    }

    public AsyncMediaCodecEnqueuer(MediaCodec mediaCodec, HandlerThread handlerThread) {
        ConditionVariable2 condition = new ConditionVariable2((byte) 8);
        this.codec = mediaCodec;
        this.callbackThread = handlerThread;
        this.openCondition = condition;
        this.pendingError = new AtomicReference();
    }

    @Override
    public final void setParameters(Bundle bundle) {
        maybeThrowException();
        GestureListener gestureListener = this.handler;
        gestureListener.obtainMessage(4, bundle).sendToTarget();
    }
}
