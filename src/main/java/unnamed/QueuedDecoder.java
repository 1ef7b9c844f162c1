/*
 * Decodes on a dedicated DecodeThread, passing buffers between the caller and the decode step
 * through pools and queues guarded by lock. The caller takes a free input buffer with peek, fills
 * it and hands it back through put. decodeToOutputBuffer waits for a queued input and a free
 * output buffer, runs the subclass decode outside the lock and queues the result for obtain. Used
 * buffers return through releaseInputBuffer and releaseOutputBuffer. A stored decode error is
 * thrown from the next peek, put or obtain. flush discards queued and in-flight work. release
 * makes decodeToOutputBuffer return false and joins the thread.
 */
package unnamed;

import androidx.media3.decoder.SimpleDecoderOutputBuffer;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public abstract class QueuedDecoder implements ObjectPool3 {
    public TargetTask outputListenerTask;
    public final DecoderInputBuffer[] availableInputBuffers;
    /**
     * The number of free input buffers. The array is a stack whose top is at index
     * availableInputCount - 1; peek pops it and releaseInputBuffer pushes onto it. Output buffers
     * use the same scheme.
     */
    public int availableInputCount;
    public final DecoderOutputBuffer[] availableOutputBuffers;
    public int availableOutputCount;
    public final DecodeThread decodeThread;
    /**
     * The buffer handed out by peek and not yet queued; only one may be outstanding at a time.
     */
    public DecoderInputBuffer currentInputBuffer;
    public TargetTask inputListenerTask;
    public final ArrayDeque queuedInputBuffers;
    public final ArrayDeque queuedOutputBuffers;
    public final Object lock;
    public boolean released;
    /**
     * The first decode error; once it is set, peek, put and obtain throw it.
     */
    public DecoderException pendingError;
    /**
     * Set by flush, then read and cleared by the next decode, which passes it as the reset
     * argument. If it is set again while that decode runs, the output is dropped.
     */
    public boolean flushed;
    /**
     * Counts outputs dropped since the last delivered one for starting before outputStartTimeUs.
     * The next delivered buffer carries the count, so two skips then a kept buffer give it 2.
     */
    public int skippedOutputCount;
    public long outputStartTimeUs;
    public Executor listenerExecutor;

    public QueuedDecoder(DecoderInputBuffer[] arrayOfDecoderInputBuffer, DecoderOutputBuffer[] arrayOfDecoderOutputBuffer) {
        this.lock = new Object();
        // -9223372036854775807 marks no start time, so every sample counts as at or after it.
        this.outputStartTimeUs = -9223372036854775807L;
        this.queuedInputBuffers = new ArrayDeque();
        this.queuedOutputBuffers = new ArrayDeque();
        this.availableInputBuffers = arrayOfDecoderInputBuffer;
        int availableInputCount = arrayOfDecoderInputBuffer.length;
        this.availableInputCount = availableInputCount;
        int availableOutputCount1 = 0;
        // The given arrays are filled in place with new buffers, overwriting their contents.
        // createInputBuffer and createOutputBuffer run here, before any subclass constructor body
        // or field initializer.
        for (int index = 0; index < this.availableInputCount; index++) {
            this.availableInputBuffers[index] = this.createInputBuffer();
        }
        this.availableOutputBuffers = arrayOfDecoderOutputBuffer;
        this.availableOutputCount = arrayOfDecoderOutputBuffer.length;
        while (availableOutputCount1 < this.availableOutputCount) {
            this.availableOutputBuffers[availableOutputCount1] = this.createOutputBuffer();
            ++availableOutputCount1;
        }

        this.decodeThread = new DecodeThread(this);
        this.decodeThread.start();
    }

    @Override
    public final void put(Object parcelableSparseIntArray) {
        queueInputBufferInternal((DecoderInputBuffer) parcelableSparseIntArray);
    }

    @Override
    public final void setTimeout(long outputStartTimeUs) {
        synchronized (this.lock) {
            // Allowed only while every input buffer is back in the pool, or right after a flush.
            Preconditions3.checkState(this.availableInputCount == this.availableInputBuffers.length || this.flushed);
            this.outputStartTimeUs = outputStartTimeUs;
        }
    }

    @Override
    public final Object peek() {
        try {
            DecoderInputBuffer inputBuffer;
            synchronized (this.lock) {
                DecoderException pendingError = this.pendingError;
                if (pendingError != null) {
                    throw pendingError;
                }

                Preconditions3.checkState(this.currentInputBuffer == null);
                int availableInputCount = this.availableInputCount;
                if (availableInputCount == 0) {
                    inputBuffer = null;
                } else {
                    // Pops the top free buffer: a count of 3 returns index 2 and leaves 2. An
                    // empty pool yields null, and currentInputBuffer is then null too.
                    inputBuffer = this.availableInputBuffers[this.availableInputCount = availableInputCount - 1];
                }

                this.currentInputBuffer = inputBuffer;
            }
            return inputBuffer;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public DecoderInputBuffer createInputBuffer() {
        return new DecoderInputBuffer(1, 0);
    }

    @Override
    public final void flush() {
        synchronized (this.lock) {
            // flush does not wait for a decode in progress. The flag makes decodeToOutputBuffer
            // drop that output and pass reset to the next decode. Inputs go back to the pool
            // without running the input listener.
            this.flushed = true;
            this.skippedOutputCount = 0;
            if (this.currentInputBuffer != null) {
                this.releaseInputBuffer(this.currentInputBuffer, false);
                this.currentInputBuffer = null;
            }

            while (true) {
                if (this.queuedInputBuffers.isEmpty()) {
                    break;
                }

                this.releaseInputBuffer((DecoderInputBuffer) this.queuedInputBuffers.removeFirst(), false);
            }

            while (!this.queuedOutputBuffers.isEmpty()) {
                ((DecoderOutputBuffer) this.queuedOutputBuffers.removeFirst()).release();
            }
        }
    }

    public DecoderOutputBuffer createOutputBuffer() {
        DecoderOutputBuffer o = new SimpleDecoderOutputBuffer(new TaggedCallback(this, (byte) 24));
        return o;
    }

    public DecoderException createUnexpectedDecodeException(Throwable error) {
        return new UnexpectedDecoderException("Unexpected decode error", error);
    }

    /**
     * Returns null on success or the error to report; reset is true for the first decode after a
     * flush.
     */
    public abstract DecoderException decode(DecoderInputBuffer input, DecoderOutputBuffer output, boolean reset);

    public final boolean decodeToOutputBuffer() {
        try {
            DecoderInputBuffer inputBuffer;
            DecoderOutputBuffer outputBuffer;
            boolean flushed;
            synchronized (this.lock) {
                // Wait until there is queued input and a free output buffer, or the decoder is released.
                while (!this.released && !(!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0)) {
                    this.lock.wait();
                }

                if (this.released) {
                    return false;
                }

                // Takes the oldest queued input and the top free output. The flush flag is
                // consumed under the lock so exactly one decode sees it.
                inputBuffer = (DecoderInputBuffer) this.queuedInputBuffers.removeFirst();
                outputBuffer = this.availableOutputBuffers[--this.availableOutputCount];
                flushed = this.flushed;
                this.flushed = false;
            }

            if (inputBuffer.isEndOfStream()) {
                outputBuffer.addFlag(4);
            } else {
                outputBuffer.timeUs = inputBuffer.timeUs;
                if (inputBuffer.isFirstSample()) {
                    outputBuffer.addFlag(134217728);
                }

                if (!this.isAtOrAfterOutputStartTime(inputBuffer.timeUs)) {
                    outputBuffer.shouldBeSkipped = true;
                }

                DecoderException error;
                try {
                    // decode runs outside the lock, so the caller can keep using peek, put, obtain
                    // and the release methods meanwhile.
                    error = this.decode(inputBuffer, outputBuffer, flushed);
                } catch (RuntimeException e) {
                    // RuntimeException and OutOfMemoryError are turned into a DecoderException;
                    // any error is stored and false is returned.
                    error = this.createUnexpectedDecodeException(e);
                } catch (OutOfMemoryError e) {
                    error = this.createUnexpectedDecodeException(e);
                }

                if (error != null) {
                    synchronized (this.lock) {
                        this.pendingError = error;
                    }

                    return false;
                }
            }

            synchronized (this.lock) {
                // A flush during decode discards the output. A skipped output is released and
                // counted. Any other output is queued with the pending skip count, and the output
                // listener is scheduled if set. In every case the input returns to the pool and
                // the input listener is notified.
                if (this.flushed) {
                    outputBuffer.release();
                } else if (outputBuffer.shouldBeSkipped) {
                    ++this.skippedOutputCount;
                    outputBuffer.release();
                } else {
                    outputBuffer.skippedOutputBufferCount = this.skippedOutputCount;
                    this.skippedOutputCount = 0;
                    this.queuedOutputBuffers.addLast(outputBuffer);
                    TargetTask outputListenerTask = this.outputListenerTask;
                    Executor listenerExecutor = this.listenerExecutor;
                    if (outputListenerTask != null && listenerExecutor != null) {
                        listenerExecutor.execute(outputListenerTask);
                    }
                }

                this.releaseInputBuffer(inputBuffer, true);
            }
            return true;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public final DecoderOutputBuffer obtain() {
        // Throws a stored decode error first; otherwise returns the oldest decoded output, or null
        // if none is ready.
        try {
            synchronized (this.lock) {
                DecoderException pendingError = this.pendingError;
                if (pendingError != null) {
                    throw pendingError;
                }

                if (!this.queuedOutputBuffers.isEmpty()) {
                    return (DecoderOutputBuffer) this.queuedOutputBuffers.removeFirst();
                }
            }
            return null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final boolean isAtOrAfterOutputStartTime(long timeUs) {
        boolean atOrAfter = true;
        synchronized (this.lock) {
            // With a start of 1000, time 999 is before it and 1000 is at or after it; with no
            // start set, the result is always true.
            if (this.outputStartTimeUs != -9223372036854775807L) {
                if (timeUs < this.outputStartTimeUs) {
                    atOrAfter = false;
                }
            }

            return atOrAfter;
        }
    }

    public final void queueInputBufferInternal(DecoderInputBuffer input) {
        try {
            synchronized (this.lock) {
                DecoderException pendingError = this.pendingError;
                if (pendingError != null) {
                    throw pendingError;
                }

                Preconditions3.checkArgument(input == this.currentInputBuffer);
                this.queuedInputBuffers.addLast(input);
                if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
                    // Wakes the decode thread when an output buffer is free to pair with this
                    // input.
                    this.lock.notify();
                }

                this.currentInputBuffer = null;
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Every shown caller holds lock when calling this. flush passes false, so flushed buffers do
     * not run the input listener.
     */
    public final void releaseInputBuffer(DecoderInputBuffer input, boolean notifyListener) {
        input.clear();
        this.availableInputBuffers[this.availableInputCount++] = input;
        TargetTask inputListenerTask = this.inputListenerTask;
        Executor listenerExecutor = this.listenerExecutor;
        if (notifyListener && inputListenerTask != null && listenerExecutor != null) {
            listenerExecutor.execute(inputListenerTask);
        }
    }

    public final void releaseOutputBuffer(DecoderOutputBuffer outputBuffer) {
        synchronized (this.lock) {
            outputBuffer.clear();
            this.availableOutputBuffers[this.availableOutputCount++] = outputBuffer;
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
                this.lock.notify();
            }
        }
    }

    public final void setListener(ActionTarget listener, Executor executor) {
        synchronized (this.lock) {
            this.listenerExecutor = executor;
            // Tag 0 builds the task run after each queued output, and tag 1 the one run after each
            // returned input; both share one executor.
            this.outputListenerTask = new TargetTask(listener, (byte) 0);
            this.inputListenerTask = new TargetTask(listener, (byte) 1);
        }
    }

    public final void setInitialInputBufferSize(int size) {
        int availableInputCount = this.availableInputCount;
        DecoderInputBuffer[] inputBuffers = this.availableInputBuffers;
        Preconditions3.checkState(availableInputCount == inputBuffers.length);
        for (DecoderInputBuffer inputBuffer : inputBuffers) {
            inputBuffer.ensureSpaceForWrite(size);
        }
    }

    @Override
    public void release() {
        synchronized (this.lock) {
            this.released = true;
            this.lock.notify();
        }

        try {
            this.decodeThread.join();
        } catch (InterruptedException e) {
            // If interrupted while joining, the interrupt flag is restored and release returns,
            // possibly before the thread has ended.
            Thread.currentThread().interrupt();
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Callers write throw rethrow(t) so the compiler sees a throw. The unchecked cast lets any
        // Throwable, checked ones included, leave peek, put and obtain undeclared.
        throw (T) thrown;
    }
}
