/*
 * Crops an Opus recording between two time values into a second cache file, then reports back
 * through the recorder's main-thread handler. Success logs the timing, grows the recorder's
 * duration by the new file size and posts a TrimCompleteTask; any failure instead posts a
 * BoostRunnable carrying the error.
 */
package org.telegram.utils.recorder.audio;

import android.os.Handler;
import android.os.SystemClock;

import unnamed.AudioRecordingSession;
import unnamed.BoostRunnable;
import unnamed.CacheEntry;
import unnamed.TrimCompleteTask;

public final class FinalTrimTask implements Runnable {
    public final AudioRecordingSession recorder;

    public final CacheEntry sourceEntry;

    public final CacheEntry outputEntry;
    public final long trimStartTime;
    public final long currentTimeMs;

    public FinalTrimTask(AudioRecordingSession recorder, CacheEntry sourceEntry,
                  CacheEntry outputEntry, long trimStartTime, long currentTimeMs) {
        this.recorder = recorder;
        this.sourceEntry = sourceEntry;
        this.outputEntry = outputEntry;
        this.trimStartTime = trimStartTime;
        this.currentTimeMs = currentTimeMs;
    }

    @Override
    public final void run() {
        final CacheEntry sourceEntry = this.sourceEntry;
        final CacheEntry outputEntry = this.outputEntry;
        final long trimStartTime = this.trimStartTime;
        final long currentTimeMs = this.currentTimeMs;
        final AudioRecordingSession recorder = this.recorder;
        final Handler mainHandler = recorder.mainHandler;
        // Taken before the native call so the log's elapsedMs covers only the crop and the size
        // read.
        final long startedAt = SystemClock.elapsedRealtime();
        try {
            final boolean success = AudioRecorderNative.cropOpusFile(sourceEntry.file.getAbsolutePath(),
                outputEntry.file.getAbsolutePath(), trimStartTime, currentTimeMs);
            // A false result is turned into an exception so it follows the same catch path as a
            // thrown failure.
            if (!success) {
                throw new IllegalStateException("Unable to trim final Opus output");
            }
            recorder.logger.log("final trim completed: source=" + sourceEntry.file.getName() +
                ", output=" + outputEntry.file.getName() +
                ", trim=" + trimStartTime + ".." + currentTimeMs +
                ", bytes=" + outputEntry.file.length() +
                ", elapsedMs=" + (SystemClock.elapsedRealtime() - startedAt));
            // The length is read after cropping, so it is the trimmed file's size, not the
            // source's.
            recorder.extendDuration(outputEntry, outputEntry.file.length());
            // The arguments go in the order currentTimeMs then trimStartTime, which is the reverse
            // of this class's constructor.
            mainHandler.post(new TrimCompleteTask(recorder, currentTimeMs, trimStartTime, (byte) 0));
        } catch (Throwable error) {
            mainHandler.post(new BoostRunnable(recorder, error, (byte) 6));
        }
    }
}
