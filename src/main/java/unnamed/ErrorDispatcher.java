/*
 * Forwards an error to the recorder reached through the adapter by posting a RecorderErrorTask on
 * that recorder's handler, so the error is handled on the handler's thread.
 */
package unnamed;

public final class ErrorDispatcher {
    public ErrorDispatcher(ActionAdapter actionAdapter, byte mode) {
        this.target = actionAdapter;
        this.mode = mode;
    }

    public final void onError(Exception exception) {
        // Mode 0 builds a task with mode 0 and any other mode one with mode 1; target.target must
        // be a SegmentRecorder or the cast throws.
        switch (this.mode) {
            case 0: {
                ((SegmentRecorder) this.target.target).handler.post(new RecorderErrorTask(this.target, exception, (byte) 0));
                break;
            }
            default: {
                ((SegmentRecorder) this.target.target).handler.post(new RecorderErrorTask(this.target, exception, (byte) 1));
                break;
            }
        }
    }

    public final byte mode;
    public final ActionAdapter target;
}
