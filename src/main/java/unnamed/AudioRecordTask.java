/*
 * Runnable that moves an AudioRecorder through one of three steps chosen by kind. Kind 0 opens and
 * starts a 48 kHz AudioRecord, kind 1 finishes the recorder with no error, and any other kind
 * reads audio. After a successful start, kind 0 posts a RecorderEventTask to the main handler of
 * the callback's session. It then posts a kind-2 task to the recorder's capture handler, so
 * reading begins only after recording is confirmed.
 */
package unnamed;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.SystemClock;

import org.telegram.utils.recorder.audio.AudioRecorder;

public final class AudioRecordTask
implements Runnable {
    public final byte kind;
    public final AudioRecorder recorder;

    public AudioRecordTask(AudioRecorder audioRecorder, byte kind) {
        this.kind = kind;
        this.recorder = audioRecorder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                AudioRecorder audioRecorder = this.recorder;
                try {
                    // A stop requested before setup finishes the recorder with no error and never
                    // creates an AudioRecord.
                    if (audioRecorder.stopRequested) {
                        audioRecorder.finish(null);
                        return;
                    }
                    // 48 kHz, mono, 16-bit PCM
                    int minBufferSize = AudioRecord.getMinBufferSize(48000, 16, 2);
                    // A non-positive result, which the platform returns as an error code, falls
                    // back to 7680 bytes.
                    if (minBufferSize <= 0) {
                        minBufferSize = 7680;
                    }
                    // The buffer is double the minimum but never below 7680 bytes. For example, a
                    // minimum of 5120 gives 10240, and 3000 gives 7680.
                    int bufferSize = Math.max(minBufferSize << 1, 7680);
                    audioRecorder.audioRecord = new AudioRecord(0, 48000, 16, 2, bufferSize);
                    // 1 is AudioRecord.STATE_INITIALIZED and 3 below is RECORDSTATE_RECORDING.
                    // Both failures throw into the catch, which finishes the recorder with that
                    // error.
                    if (audioRecorder.audioRecord.getState() != 1) {
                        throw new IllegalStateException("Unable to initialize AudioRecord");
                    }
                    audioRecorder.audioRecord.startRecording();
                    if (audioRecorder.audioRecord.getRecordingState() != 3) {
                        throw new IllegalStateException("Unable to start AudioRecord");
                    }
                    audioRecorder.logger.info("AudioRecord started: minBufferBytes=" + minBufferSize + ", bufferBytes=" + bufferSize + ", sessionId=" + audioRecorder.audioRecord.getAudioSessionId());
                    // Level reports are timed from the moment recording actually started.
                    audioRecorder.lastLevelReportMs = SystemClock.elapsedRealtime();
                    CacheIo cacheIo = audioRecorder.callback;
                    Handler handler = ((AudioRecordingSession)cacheIo.session).mainHandler;
                    handler.post(new RecorderEventTask(cacheIo, cacheIo.id, (byte)1));
                    audioRecorder.captureHandler.post(new AudioRecordTask(audioRecorder, (byte)2));
                    return;
                }
                catch (Throwable throwable) {
                    // Any failure here, including the two IllegalStateExceptions above, is
                    // converted by toException and handed to finish.
                    audioRecorder.finish(AudioRecorder.toException(throwable));
                }
                return;
            }
            case 1: {
                this.recorder.finish(null);
                return;
            }
            default: {
                this.recorder.readAudio();
                return;
            }
        }
    }
}
