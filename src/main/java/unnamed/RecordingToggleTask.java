/*
 * Mode 0 toggles pause on the controller's active recording. Any other mode just calls
 * onRecordingPaused with the restart flag. A mode-0 task queues a mode-1 task onto the record
 * queue, so the pause is reported only after the recorder has been stopped.
 */
package unnamed;

import android.media.AudioRecord;

import org.telegram.messenger.MediaController;

public final class RecordingToggleTask implements Runnable {
    public final byte mode;

    public final MediaController controller;
    public final boolean restart;

    public RecordingToggleTask(MediaController mediaController, boolean restart, byte mode) {
        this.mode = mode;
        this.controller = mediaController;
        this.restart = restart;
    }
    @Override
    public final void run(){

        var mode = this.mode;
        var restart = this.restart;
        var controller = this.controller;

        switch (mode) {
          case 0:
              TaskQueue taskQueue = controller.recordQueue;

              // Without both a recording session and an output, the toggle does nothing and the
              // paused flag is left unchanged.
              if (controller.recordingSession != null && controller.recordingOutput != null) {

                  boolean wasPaused = controller.recordingPaused;
                  controller.recordingPaused = !wasPaused;
                  // Pausing sets recordingState to 4, then stops, releases and clears the
                  // AudioRecord before queuing the mode-1 task. If no recorder exists, the flag
                  // still flips but nothing is queued.
                  if (!wasPaused) {

                      AudioRecord recorder = controller.audioRecorder;
                      if (recorder != null) {

                          controller.recordingState = 4;
                          recorder.stop();
                          controller.audioRecorder.release();
                          controller.audioRecorder = null;
                          RecordingToggleTask pausedTask = new RecordingToggleTask(controller, restart, (byte) 1);
                          taskQueue.submit(pausedTask);
                      }

                  } else {
                      // Resuming first drops any queued recordRunnable, then queues a
                      // MediaCallbackTask of kind 5.
                      taskQueue.remove(controller.recordRunnable);
                      MediaCallbackTask recordingTask = new MediaCallbackTask(controller, (byte) 5);
                      taskQueue.submit(recordingTask);
                  }

              }

              break;
          default:
              controller.onRecordingPaused(restart);

            }
    }

}
