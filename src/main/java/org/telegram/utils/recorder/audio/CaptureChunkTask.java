/*
 * Runnable for handler work, chosen by kind. Kind 0 runs on the recorder's encoder thread: it
 * copies one captured chunk into the frame buffer, encodes each full frame, and reports the
 * growing file size at most every 100 ms. In every case it recycles the chunk buffer at the end.
 * Any other kind extracts a waveform from a session entry's file and posts it, or null on failure,
 * to the session's main handler.
 */
package org.telegram.utils.recorder.audio;

import android.os.SystemClock;

import java.nio.ByteBuffer;

import unnamed.AudioRecordingSession;
import unnamed.CacheEntry;
import unnamed.CacheIo;
import unnamed.WaveformTask;

public final class CaptureChunkTask implements Runnable {
    public final byte kind;
    public final Object target;
    public final Object payload;

    public CaptureChunkTask(final Object target, final Object payload, byte b2) {
        this.kind = b2;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            default: {
                AudioRecordingSession session = (AudioRecordingSession) target;
                CacheEntry entry = (CacheEntry) payload;
                byte[] wave = null;
                try {
                    wave = AudioRecorderNative.getWaveform(entry.file.getAbsolutePath());
                } catch (Throwable th2) {
                    session.logger.logError("waveform extraction failed", th2);
                }
                session.mainHandler.post(new WaveformTask(session, entry, wave, (byte) 12));
                return;
            }
            case 0: {
                long flushedBytes;
                long now;
                AudioRecorder recorder = (AudioRecorder) target;
                ByteBuffer buffer = (ByteBuffer) payload;
                // getAndDecrement returns the count before this chunk is removed, so
                // maxQueuedChunks includes this chunk.
                int queuedBefore = recorder.queuedChunks.getAndDecrement();
                try {
                    // After an error or finalization the chunk is discarded; the finally block
                    // still recycles it.
                    if (recorder.error != null) {
                        return;
                    }
                    if (recorder.finalized) {
                        return;
                    }
                    recorder.maxQueuedChunks = Math.max(recorder.maxQueuedChunks, queuedBefore);
                    ByteBuffer pcmBuffer = recorder.pcmBuffer;
                    buffer.position(0);
                    // Copy the captured chunk into the frame buffer, encoding each time a full frame is collected
                    while (buffer.hasRemaining()) {
                        // put needs the source to fit, so the source limit is narrowed to min
                        // bytes and restored after. Example: with 1000 bytes buffered and a
                        // 1920-byte chunk, 920 bytes complete a frame that is encoded, and the
                        // other 1000 stay buffered for the next chunk.
                        final int min = Math.min(buffer.remaining(), pcmBuffer.remaining());
                        final int limit = buffer.limit();
                        buffer.limit(buffer.position() + min);
                        pcmBuffer.put(buffer);
                        buffer.limit(limit);
                        if (pcmBuffer.hasRemaining()) {
                            continue;
                        }
                        recorder.encodeChunk(pcmBuffer.capacity());
                        pcmBuffer.clear();
                    }
                    now = SystemClock.elapsedRealtime();
                    // Flushes are throttled to one per 100 ms, measured from lastUpdateMs.
                    if (now - recorder.lastUpdateMs < 100L) {
                        return;
                    }
                    flushedBytes = recorder.encoder.flush();
                    recorder.lastUpdateMs = now;
                    // A negative result is skipped without updating the session.
                    if (flushedBytes < 0L) {
                        return;
                    }
                    CacheIo callback = recorder.callback;
                    ((AudioRecordingSession) callback.session).extendDuration((CacheEntry) callback.entry, flushedBytes);

                } catch (Throwable th3) {
                    // Only the first error is recorded; setting stopRequested makes the capture
                    // thread finish on its next read.
                    if (recorder.error == null) {
                        recorder.logger.logError("encoding failed", th3);
                        recorder.error = AudioRecorder.toException(th3);
                        recorder.stopRequested = true;
                    }
                    return;
                } finally {
                    // recycleBuffer ignores the buffer once the recorder is finalized.
                    recorder.recycleBuffer(buffer);
                }
            }
        }
    }
}
