/*
 * Runnable whose work depends on the constructor used. The recorder form runs on the encoder
 * thread after capture ends. It encodes any partial frame, closes the suppressor and the native
 * encoder, and measures the output file. It then logs a summary, posts a success or an error task
 * to the session's main handler, and quits the encoder thread. The session form extracts the final
 * waveform from an entry's file and posts it with the sample count. An encoding error stored on
 * the recorder takes precedence over the capture error passed in.
 */
package org.telegram.utils.recorder.audio;

import java.io.File;
import java.nio.ByteBuffer;

import unnamed.AudioRecordingSession;
import unnamed.CacheEntry;
import unnamed.CacheIo;
import unnamed.FinishErrorTask;
import unnamed.FinishSuccessTask;
import unnamed.RecordLogger;
import unnamed.WaveformTask;

public final class RecordingFinishTask implements Runnable {
    public final byte kind;
    public final Object target;
    /**
     * Total captured samples in the recorder form, or the count passed on with the waveform in the
     * session form.
     */
    public final long samples;
    public final Object extra;

    public RecordingFinishTask(final AudioRecorder recorder, final long l, final Exception ex) {
        this.kind = 0;
        this.target = recorder;
        this.samples = l;
        this.extra = ex;
    }

    public RecordingFinishTask(final AudioRecordingSession session, final CacheEntry cacheEntry, final long l) {
        this.kind = 1;
        this.target = session;
        this.extra = cacheEntry;
        this.samples = l;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                AudioRecordingSession session = (AudioRecordingSession) this.target;
                CacheEntry cacheEntry = (CacheEntry) this.extra;
                byte[] wave = null;
                try {
                    wave = AudioRecorderNative.getWaveform(cacheEntry.file.getAbsolutePath());
                }
                catch (Throwable th2) {
                    session.logger.logError("final waveform extraction failed", th2);
                }
                session.mainHandler.post(new WaveformTask(session, cacheEntry, this.samples, wave, (byte) 4));
                return;
            }
            default: {
                long nativeBytes;
                Exception error;
                AudioRecorder recorder = (AudioRecorder) this.target;
                Exception exception = (Exception) this.extra;
                RecordLogger logger = recorder.logger;
                File outputFile = recorder.outputFile;
                ByteBuffer pcmBuffer = recorder.pcmBuffer;
                // nativeBytes first serves as the finalized flag, then is reset to hold the output
                // file length.
                nativeBytes = recorder.finalized ? 1 : 0;
                if (nativeBytes != 0) {
                    return;
                }
                // Marked before any work, so a second run returns at once and any chunk task still
                // queued drops its data.
                recorder.finalized = true;
                error = recorder.error != null ? recorder.error : exception;
                nativeBytes = 0;
                try {
                    // Encode whatever partial frame is still buffered
                    if (error == null) {
                        if (recorder.encoder != null) {
                            // Skipped after an error so a failed encoder is not written again; the
                            // leftover is under 1920 bytes.
                            if (pcmBuffer.position() > 0) {
                                recorder.encodeChunk(pcmBuffer.position());
                                pcmBuffer.clear();
                            }
                        }
                    }
                }
                catch (Throwable th2) {
                    error = AudioRecorder.toException(th2);
                }
                finally {
                    // Cleanup runs even if the last encode threw; the suppressor is released
                    // before the encoder is finished.
                    if (recorder.noiseSuppressor != null) {
                        recorder.noiseSuppressor.release();
                        recorder.noiseSuppressor = null;
                    }
                    if (recorder.encoder != null) {
                        try {
                            // A false result becomes an error only when none is set yet.
                            boolean finished = recorder.encoder.finish();
                            if (!finished && error == null) {
                                error = new IllegalStateException("Unable to finalize native Opus recorder");
                            }
                        }
                        catch (Throwable th4) {
                            if (error == null) {
                                error = AudioRecorder.toException(th4);
                            }
                        }
                        // The reference is dropped whether or not finish succeeded.
                        recorder.encoder.release();
                        recorder.encoder = null;
                    }
                }
                // Read after the encoder is closed, so it covers the finished file; stays 0 if the
                // file is missing.
                if (outputFile.isFile()) {
                    nativeBytes = outputFile.length();
                }
                if (recorder.rnnoiseFrames > 0) {
                    logger.log("RNNoise summary: frames=" + recorder.rnnoiseFrames + ", averageMs=" + ((recorder.totalSuppressNanos / recorder.rnnoiseFrames) / 1000000.0) + ", maxMs=" + (recorder.maxSuppressNanos / 1000000.0));
                }
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("capture stopped: samples=");
                stringBuilder.append(this.samples);
                stringBuilder.append(", durationMs=");
                // Samples to milliseconds at 48 kHz: 96000 samples give 1000 * 96000 / 48000 =
                // 2000 ms.
                stringBuilder.append(1000L * this.samples / 48000L);
                stringBuilder.append(", bytes=");
                stringBuilder.append(nativeBytes);
                stringBuilder.append(", maxQueuedChunks=");
                stringBuilder.append(recorder.maxQueuedChunks);
                logger.log(stringBuilder.toString());
                CacheIo callback = recorder.callback;
                AudioRecordingSession session = (AudioRecordingSession) callback.session;
                // On success the session gets the final byte count before the success task is
                // posted.
                if (error == null) {
                    session.extendDuration((CacheEntry) callback.entry, nativeBytes);
                    session.mainHandler.post(new FinishSuccessTask(callback, callback.id, this.samples, (byte) 1));
                } else {
                    session.mainHandler.post(new FinishErrorTask(callback, callback.id, error, (byte) 11));
                }
                // quitSafely ends the encoder looper after due messages; the pool is emptied, and
                // recycleBuffer will not refill it since finalized is set.
                recorder.encodeThread.quitSafely();
                recorder.freeBuffers.clear();
            }
        }
    }
}
