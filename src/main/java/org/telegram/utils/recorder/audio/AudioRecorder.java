/*
 * Records PCM from an AudioRecord into an Opus file using two threads. The capture thread runs
 * readAudio: it takes a pooled direct buffer, reads into it and posts it to the encoder thread,
 * where CaptureChunkTask packs chunks into 960-sample frames and calls encodeChunk. Level updates
 * go to the session's main handler. A stop or read failure leads to finish, which releases the
 * AudioRecord and posts RecordingFinishTask behind the queued chunks. Encoder-thread errors set
 * stopRequested, which the capture loop turns into finish.
 */
package org.telegram.utils.recorder.audio;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActiveFieldHolder;
import unnamed.AudioRecordTask;
import unnamed.AudioRecordingSession;
import unnamed.CacheIo;
import unnamed.Logger2;
import unnamed.Logger5;
import unnamed.NoiseSuppressionMode;
import unnamed.PlaybackSeekTask;
import unnamed.RecordLogger;
import unnamed.VoiceLiveField;

public final class AudioRecorder {
    static final int SAMPLE_RATE = 48000;
    /**
     * 960 samples at 48000 Hz is 20 ms; at two bytes per sample pcmBuffer holds 1920 bytes.
     */
    private static final int FRAME_SAMPLES = 960;
    /**
     * Minimum gap between level reports, so at most about 31 reports per second (1000 / 32).
     */
    private static final long LEVEL_UPDATE_INTERVAL_MS = 32;

    public final File outputFile;
    public final File prefixFile;
    public final long trimStart;
    public final long trimEnd;
    public final NoiseSuppressionMode noiseMode;
    public final RecordLogger logger;
    public final CacheIo callback;

    public final HandlerThread captureThread;
    public final Handler captureHandler;
    public final HandlerThread encodeThread;
    public final Handler encodeHandler;
    /**
     * Pool of read buffers, polled on the capture thread and offered back from the encoder thread,
     * hence a concurrent queue.
     */
    public final ConcurrentLinkedQueue freeBuffers = new ConcurrentLinkedQueue();
    /**
     * Incremented before each chunk is posted and decremented when CaptureChunkTask starts on it,
     * so it measures the encoder backlog.
     */
    public final AtomicInteger queuedChunks = new AtomicInteger();
    /**
     * Frame accumulator used on the encoder thread; it keeps a partial frame between chunks until
     * 1920 bytes are collected.
     */
    public final ByteBuffer pcmBuffer = ByteBuffer.allocateDirect(FRAME_SAMPLES * 2).order(ByteOrder.nativeOrder());

    public AudioRecord audioRecord;
    public AudioRecorderNative encoder;
    public AudioNoiseSuppressor noiseSuppressor;

    /**
     * Volatile because stop may read finished from another thread, and the encoder thread sets
     * stopRequested on failure.
     */
    public volatile boolean finished;
    public volatile boolean stopRequested;
    /**
     * Counted on the capture thread as bytes / 2; feeds level updates and the final duration.
     */
    public long samplesRead;
    public long rnnoiseFrames;
    public long totalSuppressNanos;
    public long maxSuppressNanos;
    public long lastLevelReportMs;
    public long lastUpdateMs;
    public int maxQueuedChunks;
    public Exception error;
    /**
     * Set once by RecordingFinishTask; after that recycleBuffer drops buffers and chunk tasks
     * return early.
     */
    public boolean finalized;

    public AudioRecorder(File file, File prefixFile, long trimStart, long trimEnd, NoiseSuppressionMode noiseMode, RecordLogger logger, CacheIo callback) {
        this.outputFile = file;
        this.prefixFile = prefixFile;
        this.trimStart = trimStart;
        this.trimEnd = trimEnd;
        this.noiseMode = noiseMode;
        this.logger = logger;
        this.callback = callback;
        // -16 is the audio thread priority
        captureThread = new HandlerThread("AudioRecorderCapture", -16);
        captureThread.start();
        captureHandler = new Handler(captureThread.getLooper());
        // Encoder thread at default priority 0; chunk and finish tasks are posted to its handler.
        encodeThread = new HandlerThread("AudioRecorderEncoder", 0);
        encodeThread.start();
        encodeHandler = new Handler(encodeThread.getLooper());
    }

    public static Exception toException(final Throwable error) {
        // Non-Exception throwables such as Errors are wrapped in a RuntimeException so the error
        // field and callbacks always receive an Exception.
        if (error instanceof Exception) {
            return (Exception) error;
        }
        return new RuntimeException(error);
    }

    // Runs the frame through RNNoise when enabled, then hands it to the native Opus writer.
    public final void encodeChunk(int byteCount) {
        ByteBuffer frame = pcmBuffer;
        frame.position(0);
        frame.limit(byteCount);
        if (noiseSuppressor != null) {
            long processingStart = System.nanoTime();
            boolean processed = noiseSuppressor.process(byteCount / 2, frame);
            long processingNanos = System.nanoTime() - processingStart;
            rnnoiseFrames++;
            totalSuppressNanos += processingNanos;
            maxSuppressNanos = Math.max(maxSuppressNanos, processingNanos);
            // A failing suppressor is dropped for the rest of the recording, and audio continues
            // unprocessed instead of stopping.
            if (!processed) {
                logger.log("RNNoise processing failed; recording unprocessed PCM");
                noiseSuppressor.release();
                noiseSuppressor = null;
            } else if (rnnoiseFrames % 100 == 0) {
                logger.log("RNNoise processing: averageMs=" + ((totalSuppressNanos / rnnoiseFrames) / 1_000_000.0) + ", maxMs=" + (maxSuppressNanos / 1_000_000.0));
            }
            // Position and limit are reset so writeFrame reads byteCount bytes from the start of
            // the frame.
            frame.position(0);
            frame.limit(byteCount);
        }
        AudioRecorderNative currentEncoder = encoder;
        // A missing encoder or a zero return is only logged; it neither sets error nor stops
        // capture.
        if (currentEncoder == null || currentEncoder.writeFrame(frame, byteCount) == 0) {
            Logger5.log("Native Opus encoding failed");
        }
    }

    // Reads one PCM chunk, queues it for encoding, reports the level and schedules the next read.
    public final void readAudio() {
        if (finished) {
            return;
        }
        // A pending stop is handled at the start of a read, so finish runs here with no error.
        if (stopRequested) {
            finish(null);
            return;
        }

        // Reuses a buffer returned by the encoder thread, allocating only when the pool is empty.
        ByteBuffer buffer = (ByteBuffer) freeBuffers.poll();
        if (buffer == null) {
            buffer = ByteBuffer.allocateDirect(FRAME_SAMPLES * 2).order(ByteOrder.nativeOrder());
        }
        buffer.clear();
        boolean accepted = false;
        try {
            int readBytes = audioRecord.read(buffer, buffer.capacity());
            // A zero or negative count is an error code from AudioRecord; throwing it sends
            // control to the catch block, which ends capture.
            if (readBytes <= 0) {
                throw new IllegalStateException("AudioRecord read failed: " + readBytes);
            }
            buffer.limit(readBytes);
            // Visualizer errors are logged and swallowed so they never end capture.
            VoiceLiveField visualizer = ActiveFieldHolder.current;
            if (visualizer != null && readBytes > 0) {
                try {
                    visualizer.feedAudio(buffer, readBytes, SAMPLE_RATE, 2);
                } catch (Throwable th) {
                    Logger2.logException(th);
                }
            }

            int sampleCount = readBytes / 2;
            long sum = 0;
            // Sum of squares of 16-bit samples read by absolute index; i + 1 < readBytes skips a
            // trailing odd byte. Example: samples 3 and -4 give sum 25 and level sqrt(25 / 2) ≈
            // 3.54.
            for (int i = 0; i + 1 < readBytes; i += 2) {
                long sample = buffer.getShort(i);
                sum += sample * sample;
            }

            samplesRead += sampleCount;
            queuedChunks.incrementAndGet();
            // From here the encoder task owns the buffer and recycles it; accepted keeps the catch
            // block from returning it to the pool a second time.
            encodeHandler.post(new CaptureChunkTask(this, buffer, (byte) 0));
            accepted = true;

            long now = SystemClock.elapsedRealtime();
            if (now - lastLevelReportMs >= LEVEL_UPDATE_INTERVAL_MS) {
                double level = sampleCount == 0 ? 0.0 : Math.sqrt((double) sum / sampleCount);
                Handler mainHandler = ((AudioRecordingSession) callback.session).mainHandler;
                mainHandler.post(new PlaybackSeekTask(callback, callback.id, samplesRead, level));
                lastLevelReportMs = now;
            }
            captureHandler.post(new AudioRecordTask(this, (byte) 3));
        } catch (Throwable th) {
            // Only a buffer that never reached the encoder is recycled here.
            if (!accepted) {
                recycleBuffer(buffer);
            }
            // A failure after a stop was requested is treated as a normal end rather than an
            // error.
            if (!stopRequested) {
                finish(toException(th));
            } else {
                finish(null);
            }
        }
    }

    /**
     * After finalization buffers are dropped, so the pool that RecordingFinishTask clears is not
     * refilled.
     */
    public final void recycleBuffer(ByteBuffer buffer) {
        if (!finalized) {
            freeBuffers.offer(buffer);
        }
    }

    public final void stop() {
        stopRequested = true;
        Handler handler = captureHandler;
        if (!finished) {
            // Posted at the front of the capture queue so it runs before any pending read;
            // stopRequested alone would also end capture at the next readAudio.
            handler.postAtFrontOfQueue(new AudioRecordTask(this, (byte) 1));
        }
    }

    // Stops capturing and hands the final flush to the encoder thread.
    public final void finish(Exception error) {
        // The finished flag makes this run once; stopRequested is also set so later reads bail
        // out.
        if (finished) {
            return;
        }
        finished = true;
        stopRequested = true;
        if (error != null) {
            logger.logError("capture failed", error);
        }

        if (audioRecord != null) {
            try {
                // stop is called only while recording; its failure becomes the error only if none
                // was passed in, and release runs regardless.
                if (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    audioRecord.stop();
                }
            } catch (Throwable th) {
                if (error == null) {
                    error = toException(th);
                }
            } finally {
                audioRecord.release();
                audioRecord = null;
            }
        }

        long totalSamples = samplesRead;
        // Posted behind the chunk tasks already queued on the encoder handler, so their samples
        // are encoded before the file is closed.
        encodeHandler.post(new RecordingFinishTask(this, totalSamples, error));
        // quitSafely lets messages that are already due run, then ends the capture looper.
        captureThread.quitSafely();
    }
}
