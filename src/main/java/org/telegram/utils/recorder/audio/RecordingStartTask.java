/*
 * Starts encoding for an AudioRecorder. It opens the native Opus writer with the recorder's file,
 * prefix and trim range, and adds RNNoise when that mode is chosen. It then flushes once to report
 * the bytes already present and starts the 100 ms flush throttle. Failures are stored as the
 * recorder's error and request a stop, the same way CaptureChunkTask handles encoding errors.
 */
package org.telegram.utils.recorder.audio;

import android.os.SystemClock;

import java.io.File;

import unnamed.AudioRecordingSession;
import unnamed.CacheEntry;
import unnamed.CacheIo;
import unnamed.NoiseSuppressionMode;
import unnamed.RecordLogger;

public final class RecordingStartTask implements Runnable {
    public final AudioRecorder recorder;

    public RecordingStartTask(final AudioRecorder recorder) {
        this.recorder = recorder;
    }

    // Creates the native Opus writer and, if requested, the RNNoise suppressor on the encoder thread.
    @Override
    public final void run() {
        AudioRecorder recorder = this.recorder;
        File prefixFile = recorder.prefixFile;
        RecordLogger logger = recorder.logger;
        try {
            final long startedAt = SystemClock.elapsedRealtime();
            recorder.encoder = AudioRecorderNative.create(recorder.trimStart, recorder.trimEnd, recorder.outputFile, recorder.prefixFile);
            // A null writer is fatal and is turned into an exception for the catch block below.
            if (recorder.encoder == null) {
                throw new IllegalStateException("Unable to initialize native Opus recorder");
            }
            if (recorder.noiseMode == NoiseSuppressionMode.RNNOISE) {
                recorder.noiseSuppressor = AudioNoiseSuppressor.create();
                // A missing RNNoise is only logged, and recording goes on without suppression; any
                // other mode never creates a suppressor.
                if (recorder.noiseSuppressor == null) {
                    logger.log("RNNoise unavailable; recording unprocessed PCM");
                } else {
                    logger.log("RNNoise started: sampleRate=48000, captureFrameSamples=960");
                }
            }
            // The first flush result is taken as the current byte count and applied to the session
            // only when positive.
            final long duration = recorder.encoder.flush();
            logger.log("Opus encoder started: prefix=" + (prefixFile == null ? "none" : prefixFile.getName() + " " + recorder.trimStart + ".." + recorder.trimEnd) + ", initialBytes=" + duration + ", queuedChunks=" + recorder.queuedChunks.get() + ", elapsedMs=" + (SystemClock.elapsedRealtime() - startedAt));
            // Starts the clock CaptureChunkTask compares against, so its first flush comes at
            // least 100 ms later.
            recorder.lastUpdateMs = SystemClock.elapsedRealtime();
            if (duration > 0L) {
                CacheIo callback = recorder.callback;
                ((AudioRecordingSession) callback.session).extendDuration((CacheEntry) callback.entry, duration);
            }
        } catch (final Throwable error) {
            // Only the first error is kept; stopRequested makes the capture loop call finish.
            if (recorder.error == null) {
                recorder.logger.logError("encoding failed", error);
                recorder.error = AudioRecorder.toException(error);
                recorder.stopRequested = true;
            }
        }
    }
}
