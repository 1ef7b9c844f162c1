/*
 * Runnable that passes an exception to the ActionAdapter held in an ObjectHolder and picks its
 * handling from a kind byte given at construction. Kind 0 hands the error straight to onError. Any
 * other kind logs it with a description of the adapter's state and then acts on that state.
 */
package unnamed;

public final class RecorderErrorTask implements Runnable {
    public final byte kind;
    public final ObjectHolder recorder;
    public final Exception error;

    public RecorderErrorTask(ObjectHolder recorder, Exception error, byte kind) {
        this.kind = kind;
        this.recorder = recorder;
        this.error = error;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ActionAdapter) recorder.value).onError(error);
                return;
            default: {
                ActionAdapter target = (ActionAdapter) recorder.value;
                // The log message adds the text form of the current state, from
                // RecorderStateNames.describe, to a fixed prefix.
                target.logger.log("recording segment interrupted in state=".concat(RecorderStateNames.describe(target.state)), error);
                // State is read again after logging: state 3 calls handleSegmentInterrupted, state
                // 2 only sets pendingInterrupt, and any other state does nothing beyond the log
                // entry.
                int state = target.state;
                if (state == 3) {
                    target.handleSegmentInterrupted();
                } else if (state == 2) {
                    target.pendingInterrupt = true;
                }
                return;
            }
        }
    }
}
