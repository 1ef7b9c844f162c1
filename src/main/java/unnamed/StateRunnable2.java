/*
 * Runnable that calls update on the controller: modes 0 and 1 pass false, and any other mode
 * passes true.
 */
package unnamed;

public final class StateRunnable2 implements Runnable {
    public final byte mode;
    public final PlaybackController target;

    public StateRunnable2(PlaybackController controller, byte mode) {
        this.mode = mode;
        target = controller;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                target.update(false);
                return;
            case 1:
                target.update(false);
                return;
            default:
                target.update(true);
                return;
        }
    }
}
