/*
 * Gets waveform bars for an audio file through native code: the constructor posts the start of the
 * load to Utilities.backgroundQueue, native code hands back chunks through receiveChunk, and those
 * are re-posted to the UI thread so that onChunkReceived can be given them.
 */
package org.telegram.ui.Stories.recorder;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;

import unnamed.BiConsumerCallback;
import unnamed.EndActionRunnable;
import unnamed.TaskRunnable4;

public class FfmpegAudioWaveformLoader {

    /**
     * Receives each chunk along with its id.
     */
    private BiConsumerCallback onChunkReceived;
    private volatile boolean running = true;

    public FfmpegAudioWaveformLoader(String path, int bars, BiConsumerCallback onChunkReceived) {
        this.onChunkReceived = onChunkReceived;
        Utilities.backgroundQueue.post(new TaskRunnable4(this, path, bars, (byte) 27));
    }

    /**
     * These static helpers forward to the private methods, so outside task classes can reach them.
     */
    public static void invokeStopLoading(FfmpegAudioWaveformLoader loader) {
        loader.stopLoading();
    }

    public static void invokeStartLoading(FfmpegAudioWaveformLoader loader, String path, int bars) {
        loader.startLoading(path, bars);
    }

    public static void invokeDispatchChunk(FfmpegAudioWaveformLoader loader, short[] chunk, int id) {
        loader.dispatchChunk(chunk, id);
    }

    private native void init(String path, int bars);
    private void startLoading(String path, int bars) {
        init(path, bars);
    }

    // called from native code
    private void receiveChunk(short[] chunk, int id) {
        // The native caller only queues a task here, so it does no listener work on its own
        // thread.
        AndroidUtilities.runOnUIThread(new TaskRunnable4(this, chunk, id, (byte) 28));
    }

    private void dispatchChunk(short[] chunk, int id) {
        onChunkReceived.accept(chunk, id);
    }

    public void destroy() {
        // Posts the stop to the same queue that was given the start task.
        Utilities.backgroundQueue.post(new EndActionRunnable(this, (byte) 25));
    }

    private void stopLoading() {
        running = false;
    }
}
