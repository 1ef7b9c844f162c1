/*
 * Two-stage runnable for a camera switch. Kind 0 re-posts itself as kind 1 onto the controller's
 * preview view, so the check runs from that view's message queue. Kind 1 acts only if the
 * controller is still active and still facing the requested direction. In that case it logs the
 * time elapsed since startNanos and posts a ButtonClickListener of type 7 to the recorder's
 * handler.
 */
package unnamed;

import android.os.Handler;

import java.util.Objects;

public final class CameraSwitchRunnable implements Runnable {
    public final byte kind;
    public final CameraController2 owner;
    public final CameraFacing state;
    public final long startNanos;

    public CameraSwitchRunnable(CameraController2 owner, CameraFacing state, long startNanos, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.startNanos = startNanos;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CameraController2 owner = this.owner;
                CameraFacing state = this.state;
                long startNanos = this.startNanos;
                owner.previewView.post(new CameraSwitchRunnable(owner, state, startNanos, (byte) 1));
                break;
            }
            default: {
                CameraController2 owner = this.owner;
                CameraFacing state = this.state;
                long startNanos = this.startNanos;
                // Skips the work when the switch was superseded or the controller stopped before
                // this post ran.
                if (owner.active && owner.currentFacing == state) {
                    owner.logger.log("camera switch first preview frame: path=DUAL_ACTIVE, totalElapsedMs=" + CameraController2.elapsedMs(startNanos));
                    // Assumes host.value holds a SegmentRecorder; any other value makes the cast
                    // throw.
                    SegmentRecorder recorder = (SegmentRecorder) owner.host.value;
                    Handler handler = recorder.handler;
                    StateHolder6 state1 = recorder.stateHolder;
                    Objects.requireNonNull(state1);
                    handler.post(new ButtonClickListener(state1, (byte) 7));
                }
                break;
            }
        }
    }
}
