/*
 * Runs one of two CameraController session callbacks for a fixed controller and session whenever
 * the runnable is run, so the call can be posted to another thread or handler: mode 0 reports the
 * session as started and any other mode reports it as stopped.
 */
package unnamed;

import org.telegram.messenger.camera.CameraController;
import org.telegram.messenger.camera.CameraSession;

public final class CameraRunnable implements Runnable {
    public final byte mode;
    public final CameraController controller;
    public final CameraSession session;

    public CameraRunnable(CameraController controller, CameraSession session, byte mode) {
        this.mode = mode;
        this.controller = controller;
        this.session = session;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        CameraSession session = this.session;
        CameraController controller = this.controller;
        // Only 0 is special; every other byte value, negatives included, takes the stopped path.
        switch (mode) {
            case 0:
                CameraController.onSessionStarted(controller, session);
                break;

            default:
                CameraController.onSessionStopped(controller, session);
                return;
        }
    }
}
