/*
 * Runs one deferred command against the owner's inputHost, chosen by the action byte passed in.
 * Codes 1 and 2, and any other code except 0, call close(1, true). Code 0 instead hides any
 * pending consent request and stops a video recording.
 */
package unnamed;

import org.telegram.messenger.camera.CameraController;

public final class DelayedCameraAction implements Runnable {

    public final TaskOwner owner;
    public final byte action;

    public DelayedCameraAction(TaskOwner cam, byte cmdCode) {
        this.action = cmdCode;
        this.owner = cam;
    }

    @Override
    public final void run() {
        TaskOwner cam = owner;

        switch (action) {
            case 1:
                cam.inputHost.close(1, true);
            break;
            case 2:
                cam.inputHost.close(1, true);
            break;
            case 0:
                // Stops an ongoing video recording.
                InputHost sr = cam.inputHost;
                ConsentRequest p = sr.consentRequest;
                
                if (p != null) {
                    p.setVisible(false);
                }
                
                // Stopping is only attempted while a recording is both flagged and started and a
                // camera view exists; the recording state is cleared before the controller is
                // asked to stop.
                if (sr.videoRecording && sr.recordingStarted && sr.cameraView != null) {
                    sr.setRecordingState(false);
                    CameraController.getInstance().stopVideoRecording(sr.cameraView.getCameraSessionRecording(), false, false);
                }
            break;
            default:
                cam.inputHost.close(1, true);
            break;
        }
    }
}
