/*
 * A main-thread state machine for one voice recording session: it creates Ogg files in a cache
 * directory, drives an AudioRecorder for capture and encoding, and hands file work to two
 * single-thread executors, ioExecutor for deletion, trimming and finishing tasks and
 * outputExecutor for output-generation tasks. The state is an int changed only through setState,
 * which logs and calls onStateTransition to notify the host's RecorderV2 and MediaController; that
 * callback may call finish or pause in turn. currentOutput is shared with worker threads and
 * replaced under lock, while cancel, finish, pause, release and currentDurationMs check they run
 * on the main thread. On cancel, fatal error or a too-short recording, the recorder is stopped if
 * one exists; otherwise the output file is deleted and both executors are shut down.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicLong;

import org.telegram.messenger.MediaController;
import org.telegram.messenger.NotificationCenter;
import org.telegram.utils.recorder.audio.AudioRecorder;
import org.telegram.utils.recorder.audio.FinalTrimTask;
import org.telegram.utils.recorder.audio.RecordingFinishTask;
import org.telegram.utils.recorder.audio.RecordingStartTask;

public final class AudioRecordingSession {

    public static final ResourceIds2 priorityFactory = new ResourceIds2((byte) 12);
    /**
     * Shared by all sessions and starting at 1, this counter goes into each file name, so two
     * files made in the same millisecond still get different names.
     */
    public static final AtomicLong sequenceCounter = new AtomicLong(1L);

    public final Context context;
    /**
     * The timeout and watchdog tasks are posted here, and every stop path removes them so they
     * cannot fire after the session has ended.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread runs the I/O tasks in the order they are submitted, so a delete or finish
     * task queued later cannot overtake an earlier one.
     */
    public final ExecutorService ioExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 0));
    /**
     * Guards reads and writes of currentOutput and of a CacheEntry's valid, pending and lastUsed
     * flags. It also guards the matching outputExecutor submissions, so tasks are queued in the
     * same order as the changes that caused them.
     */
    public final Object lock = new Object();
    /**
     * Every file made by createOutputFile is added here, synchronized on the list itself.
     */
    public final ArrayList outputFiles = new ArrayList();
    public final Pair2 mediaHost;
    public final SessionTimerTask watchdogTask;
    public final SessionLogger logger;
    public final SessionTimerTask timeoutTask;
    public final Object analytics;
    public final boolean enabled;
    public final NoiseSuppressionMode settings;
    public final File cacheDir;
    /**
     * Fixed at 700 in the constructor; finishOrReject rejects any recording shorter than this.
     */
    public final short minimumDurationMs;

    /**
     * State codes are named only through MathUtils2.stateName. The code here enters 3 to record, 4
     * to pause, 7 to finish, 9 on error and 10 on cancel or release, and treats 8 as already
     * finished.
     */
    public int state = 1;
    /**
     * The next generation id. It starts at 1, so logSummary reports generationCount - 1
     * generations.
     */
    public long generationCount = 1L;
    public final PlayerListener playbackListener = new PlayerListener(this, (byte) 0);
    public ExoPlayer mediaPlayer;
    public AudioRecorder recorder;
    /**
     * Volatile, so worker threads see the newest entry; it is replaced under lock in
     * startOutputGeneration.
     */
    public volatile CacheEntry currentOutput;
    public final ExecutorService outputExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory((byte) 1));
    /**
     * Trim bounds in milliseconds. finish compares them with samplesToMillis(accumulatedSamples)
     * to decide whether a trim pass is needed.
     */
    public long trimStart;
    public long trimEnd;
    public boolean warmingUp;
    public boolean stopRequested;
    public boolean finishRequested;
    public byte[] buffer;
    public boolean outputCancelled;
    public CacheIo outputTarget;
    /**
     * Samples from finished segments; segmentSamples holds the current segment and is reset to 0
     * by startRecorder. Their sum gives every duration that is logged.
     */
    public long accumulatedSamples;
    public long segmentSamples;
    public boolean summaryLogged;
    /**
     * Incremented each time a recorder starts and handed to that recorder's callback, so each
     * recorder instance carries its own id.
     */
    public long lastGenerationId;

    /**
     * Must run on the main thread. The application context is kept so the session does not hold an
     * Activity, with the passed context used if that is null. The cache directory defaults to the
     * context's cache dir.
     */
    public AudioRecordingSession(RecordingSessionConfig builder) {
        ensureMainThread();
        Context context = builder.context;
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
        File cacheDir = builder.cacheDir;
        this.cacheDir = cacheDir == null ? this.context.getCacheDir() : cacheDir;
        this.minimumDurationMs = 700;
        this.settings = builder.noiseMode;
        this.enabled = builder.enabled;
        this.mediaHost = builder.host;
        this.analytics = builder.analytics;
        this.logger = new SessionLogger(builder.logSink);
        this.timeoutTask = new SessionTimerTask(this, (byte) 0);
        this.watchdogTask = new SessionTimerTask(this, (byte) 1);
        this.logger.info("session created: device=" + Build.MANUFACTURER + " " + Build.MODEL + ", sdk=" + Build.VERSION.SDK_INT + ", sampleRate=48000, noiseSuppression=" + this.settings + ", minimumDurationMs=" + this.minimumDurationMs + ", maximumDurationMs=" + 0);
    }

    /**
     * Compares loopers and reports a wrong-thread call through Logger5.fail.
     */
    public static void ensureMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger5.fail("AudioRecordingSession must be used on the main thread");
        }
    }

    // Converts a sample count at 48 kHz to milliseconds.
    public static long samplesToMillis(long samples) {
        // The multiply comes before the divide to keep precision, and integer division truncates:
        // 24000 samples give 500 ms, 47 samples give 0.
        return (samples * 1000) / 48000;
    }

    /**
     * Grows the byte range of a live entry and queues an OutputGenerationTask for only the new
     * part. For example, lastUsed 1000 and maxSizeBytes 1500 queue offset 1000, length 500. It
     * ignores a maxSizeBytes of zero or less, an invalid or pending entry, and any size that is
     * not larger. It does not check the thread and relies on lock instead.
     */
    public final void extendDuration(CacheEntry entry, long maxSizeBytes) {
        if (maxSizeBytes <= 0){
            return;
        }
        synchronized (this.lock) {
            if (!entry.valid || entry.pending || maxSizeBytes <= entry.lastUsed) {
                return;
            }
            long lastUsed = entry.lastUsed;
            entry.lastUsed = maxSizeBytes;
            this.outputExecutor.execute(new OutputGenerationTask(this, entry, lastUsed, maxSizeBytes - lastUsed, (byte) 1));
        }
    }

    /**
     * Does nothing in states 10 and 8. The timers are removed before the player is detached so
     * neither fires mid-cancel. The output is invalidated as CANCELLED (2) and the state is set to
     * 10 before the recorder is stopped. With no recorder, the file is deleted and the executors
     * are shut down right away.
     */
    public final void cancel() {
        ensureMainThread();
        if (this.state == 10 || this.state == 8) {
            return;
        }
        String stateMessage = "cancel requested: state=" + MathUtils2.stateName(this.state);
        this.logger.info(stateMessage);
        this.mainHandler.removeCallbacks(this.timeoutTask);
        this.mainHandler.removeCallbacks(this.watchdogTask);
        detachPlayer();
        invalidateOutput(2);
        setState(10);
        if (this.recorder != null) {
            this.recorder.stop();
        } else {
            deleteOutputFile();
            shutdownExecutors();
        }
    }

    /**
     * outputCancelled makes this run at most once. The file comes from outputTarget and may be
     * null. If ioExecutor is already shut down, execute throws RejectedExecutionException and the
     * delete runs on the calling thread instead.
     */
    public final void deleteOutputFile() {
        if (this.outputCancelled) {
            return;
        }
        this.outputCancelled = true;
        File file = this.outputTarget == null ? null : (File) this.outputTarget.value;
        BoostRunnable runnable = new BoostRunnable(this, file, (byte) 7);
        try {
            this.ioExecutor.execute(runnable);
        } catch (RejectedExecutionException e) {
            runnable.run();
        }
    }

    /**
     * Takes the next id (generationCount 1 gives id 1 and leaves 2), publishes the entry as
     * currentOutput and queues its TransitionStarter inside one lock block, so no task sees the
     * new entry before it is current.
     */
    public final CacheEntry startOutputGeneration() {
        File outputFile = createOutputFile();
        long id = this.generationCount;
        this.generationCount = 1L + id;
        CacheEntry entry = new CacheEntry(id, outputFile);
        synchronized (this.lock) {
            this.currentOutput = entry;
            this.outputExecutor.execute(new TransitionStarter(this, entry, outputFile, (byte) 13));
        }
        this.logger.info(StringBuilderUtils.joinNumber(id, "output generation started: id=", ", file=").append(outputFile.getName()).toString());
        return entry;
    }

    public final int snapshotState() {
        return this.state;
    }

    /**
     * The name joins the current time in milliseconds with the process-wide sequence number, and
     * the file is recorded in outputFiles.
     */
    public final File createOutputFile() {
        File file = new File(this.cacheDir, "audio_recording_voice_" + System.currentTimeMillis() + "_" + sequenceCounter.getAndIncrement() + ".ogg");
        synchronized (this.outputFiles) {
            this.outputFiles.add(file);
        }
        return file;
    }

    /**
     * Ignored in states 9, 10 and 8, so only the first error is reported. The exception is queued
     * to the current entry's OutputGenerationTask and recordingFailed is posted for the
     * controller's recording. Recording is then marked inactive, the recorder is stopped or the
     * session cleaned up directly, and the summary is logged as "error".
     */
    public final void handleFatalError(Exception e) {
        if (this.state == 9 || this.state == 10 || this.state == 8) {
            return;
        }
        String errorMessage = "fatal error in state=" + MathUtils2.stateName(this.state);
        this.logger.logError(errorMessage, e);
        this.mainHandler.removeCallbacks(this.timeoutTask);
        this.mainHandler.removeCallbacks(this.watchdogTask);
        detachPlayer();
        invalidateOutput(3);
        setState(9);
        CacheEntry entry = this.currentOutput;
        if (entry != null) {
            this.outputExecutor.execute(new OutputGenerationTask(this, entry, e));
        }
        MediaController mc = ((RecorderDelegate) this.mediaHost.first).controller;
        String[] args = MediaController.projectionColumns;
        Logger2.error("AudioRecorderV2 failed", e);
        NotificationCenter.getInstance(mc.currentAccount).post(NotificationCenter.recordingFailed, mc.recordingGuid);
        mc.setRecordingActive(false);
        if (this.recorder != null) {
            this.recorder.stop();
        } else {
            deleteOutputFile();
            shutdownExecutors();
        }
        logSummary("error");
    }

    /**
     * Only acts in states 3 and 5. In state 3 the recorder is still capturing, so it sets
     * finishRequested, moves to 7 and stops the recorder. In state 5 it releases the player and
     * moves to 7. If the trim range covers the whole recording, finishOrReject runs at once;
     * otherwise the old output is invalidated as REBUILT, a new generation starts, and
     * FinalTrimTask copies the trimmed range into it. For example, with 96000 samples (2000 ms),
     * trim 0..2000 finishes directly and 0..1500 rebuilds.
     */
    public final void finish() {
        ensureMainThread();
        if (this.state != 3 && this.state != 5) {
            return;
        }
        String message = "finish requested: state=" + MathUtils2.stateName(this.state) + ", durationMs=" + currentDurationMs() + ", trim=" + this.trimStart + ".." + this.trimEnd;
        this.logger.info(message);
        if (this.state == 3) {
            this.finishRequested = true;
            this.mainHandler.removeCallbacks(this.timeoutTask);
            setState(7);
            this.recorder.stop();
            return;
        }
        detachPlayer();
        setState(7);
        CacheEntry entry = this.currentOutput;
        if (entry == null) {
            handleFatalError(new IllegalStateException("Output generation is missing"));
            return;
        }
        long totalDuration = samplesToMillis(this.accumulatedSamples);
        long trimStart = this.trimStart;
        if (trimStart == 0 && this.trimEnd == totalDuration) {
            finishOrReject();
        } else {
            long trimEnd = this.trimEnd;
            invalidateOutput(1);
            CacheEntry resultEntry = startOutputGeneration();
            ioExecutor.execute(new FinalTrimTask(this, entry, resultEntry, trimStart, trimEnd));
        }
    }

    /**
     * Acts only in state 7, and the duration includes the current segment. Below 700 ms (for
     * example 650) it posts recordingTooShort with the whole milliseconds, cancels the output,
     * moves to 10, deletes the file, shuts down the executors and logs "too_short". A duration of
     * 700 ms or more queues RecordingFinishTask on ioExecutor.
     */
    public final void finishOrReject() {
        if (this.state != 7) {
            return;
        }
        CacheEntry entry = this.currentOutput;
        if (entry == null) {
            handleFatalError(new IllegalStateException("Output generation is missing"));
            return;
        }
        long duration = currentDurationMs();
        if (duration < this.minimumDurationMs) {
            this.logger.info("recording rejected as too short: durationMs=" + duration);
            MediaController controller = ((RecorderDelegate) this.mediaHost.first).controller;
            int durationInt = (int) duration;
            NotificationCenter.getInstance(controller.currentAccount).post(NotificationCenter.recordingTooShort, controller.recordingGuid, false, durationInt);
            controller.setRecordingActive(false);
            invalidateOutput(2);
            setState(10);
            deleteOutputFile();
            shutdownExecutors();
            logSummary("too_short");
            return;
        }
        this.ioExecutor.execute(new RecordingFinishTask(this, entry, duration));
    }

    public final long currentDurationMs() {
        ensureMainThread();
        return samplesToMillis(this.accumulatedSamples + this.segmentSamples);
    }

    /**
     * Skips a missing, already invalid or pending entry, so each entry is invalidated at most
     * once. valid is cleared and the task is queued under lock. Reason codes are 1 REBUILT, 2
     * CANCELLED and 3 ERROR.
     */
    public final void invalidateOutput(int reason) {
        CacheEntry entry;
        synchronized (this.lock) {
            entry = this.currentOutput;
            if (entry == null || !entry.valid || entry.pending) {
                return;
            }
            entry.valid = false;
            this.outputExecutor.execute(new OutputGenerationTask(this, entry, reason));
        }
        this.logger.info("output generation invalidated: id=" + entry.sizeBytes + ", reason=" + (reason == 1 ? "REBUILT" : reason == 2 ? "CANCELLED" : reason == 3 ? "ERROR" : "null"));
    }

    /**
     * Logs only once per session, whichever terminal path reaches it first.
     */
    public final void logSummary(String terminalState) {
        if (this.summaryLogged) {
            return;
        }
        this.summaryLogged = true;
        String message = StringBuilderUtils.joinText("session summary: terminal=", terminalState, ", durationMs=").append(samplesToMillis(this.accumulatedSamples + this.segmentSamples)).append(", generations=").append(this.generationCount - 1L).toString();
        this.logger.info(message);
    }

    /**
     * Swaps RecorderV2.lastState for the new state. On entering 3 with no finish pending, it
     * announces a start when coming from 2 (unless startNotificationSuppressed is set) or a resume
     * when coming from 6. A deferred finish runs once the state is 3 or 5, and a deferred pause
     * only in 3 with no finish pending.
     */
    public final void onStateTransition() {
        int newState = snapshotState();
        Pair2 host = this.mediaHost;
        MediaController controller = ((RecorderDelegate) host.first).controller;
        RecorderV2 transition = (RecorderV2) host.second;
        AudioRecordingSession session = transition.session;
        int oldState = transition.lastState;
        transition.lastState = newState;
        if (newState == 3) {
            if (!transition.finishPending) {
                if (oldState == 2) {
                    System.currentTimeMillis();
                    if (!controller.startNotificationSuppressed) {
                        NotificationCenter.getInstance(controller.currentAccount).post(NotificationCenter.recordingStarted, controller.recordingGuid, true);
                    }
                } else if (oldState == 6) {
                    controller.onRecordingResumed(true);
                    NotificationCenter.getInstance(controller.currentAccount).post(NotificationCenter.recordingResumed, new Object[0]);
                }
            }
        }
        if (transition.finishPending && (newState == 3 || newState == 5)) {
            // Cleared before calling finish, because finish calls setState, which re-enters this
            // method; without this the nested call would call finish again.
            transition.finishPending = false;
            session.finish();
        }
        if (newState == 3 && transition.pausePending && !transition.finishPending) {
            // Cleared before pause for the same reason: pause calls setState, which re-enters this
            // method.
            transition.pausePending = false;
            session.pause();
        }
    }

    /**
     * Accepted only while recording (state 3) with a recorder. It removes the timeout, moves to 4
     * and stops the recorder, and returns whether the pause was accepted.
     */
    public final boolean pause() {
        ensureMainThread();
        if (this.state != 3 || this.recorder == null) {
            return false;
        }
        String message = "pause requested: durationMs=" + currentDurationMs();
        this.logger.info(message);
        this.mainHandler.removeCallbacks(this.timeoutTask);
        setState(4);
        this.recorder.stop();
        return true;
    }

    /**
     * Does nothing in 10. Any state other than 8 goes through cancel. In 8 it detaches the player,
     * deletes the file, moves to 10 and logs "released".
     */
    public final void release() {
        ensureMainThread();
        if (this.state == 10) {
            return;
        }
        if (this.state != 8) {
            cancel();
            return;
        }
        detachPlayer();
        deleteOutputFile();
        setState(10);
        logSummary("released");
    }

    /**
     * The listener is removed before release so the player sends no callbacks to a session that
     * has moved on.
     */
    public final void detachPlayer() {
        this.mainHandler.removeCallbacks(this.watchdogTask);
        this.stopRequested = false;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.removeListener(this.playbackListener);
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Setting the same state again is ignored, so observers get no duplicate transitions. The
     * field is assigned before onStateTransition so snapshotState returns the new value.
     */
    public final void setState(int newState) {
        if (this.state == newState) {
            return;
        }
        int oldState = this.state;
        this.state = newState;
        long duration = samplesToMillis(this.accumulatedSamples + this.segmentSamples);
        String message = "state: " + MathUtils2.stateName(oldState) + " -> " + MathUtils2.stateName(newState) + ", durationMs=" + duration;
        this.logger.info(message);
        onStateTransition();
    }

    /**
     * shutdown lets queued tasks finish but rejects new ones, which is why deleteOutputFile
     * catches RejectedExecutionException.
     */
    public final void shutdownExecutors() {
        this.ioExecutor.shutdown();
        this.outputExecutor.shutdown();
    }

    /**
     * The recorder id is bumped before the currentOutput check, so it advances even when that
     * check fails. The recorder writes to the entry's file using the temp file and trim bounds in
     * milliseconds. Its CacheIo callback carries this session, the id and the entry. The start
     * task and the capture task are posted to the recorder's separate encode and capture handlers.
     */
    public final void startRecorder(long trimStart, long trimEnd, File tempFile) {
        long genId = this.lastGenerationId + 1;
        this.lastGenerationId = genId;
        CacheEntry entry = this.currentOutput;
        if (entry == null) {
            handleFatalError(new IllegalStateException("Output generation is missing"));
            return;
        }
        File outputFile = entry.file;
        NoiseSuppressionMode settings = this.settings;
        SessionLogger logger = this.logger;
        CacheIo callback = new CacheIo(0);
        callback.session = this;
        callback.id = genId;
        callback.entry = entry;
        this.recorder = new AudioRecorder(outputFile, tempFile, trimStart, trimEnd, settings, logger, callback);
        this.segmentSamples = 0L;
        AudioRecorder recorder = this.recorder;
        recorder.encodeHandler.post(new RecordingStartTask(recorder));
        recorder.captureHandler.post(new AudioRecordTask(recorder, (byte) 0));
    }
}
