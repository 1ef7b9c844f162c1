/*
 * Runnable that updates a VisibilityHost's state only when its view's window is visible and the
 * view is shown. Mode 0 clears the state's timing flag, any other mode clears its armed flag, and
 * both then call update.
 */
package unnamed;

import android.view.View;

public final class VisibilityTask implements Runnable {
    public final byte mode;
    public final VisibilityHost host;

    public VisibilityTask(VisibilityHost host, byte mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        VisibilityHost view = this.host;
        switch (this.mode) {
            case 0:
                View host = view.view;
                if (host.getWindowVisibility() == View.VISIBLE && host.isShown()) {
                    System.currentTimeMillis();
                    view.state.timing = false;
                    view.state.update();
                }
                break;
            default:
                host = view.view;
                if (host.getWindowVisibility() == View.VISIBLE && host.isShown()) {
                    view.state.armed = false;
                    view.state.update();
                }
                break;
        }
    }
}
