/*
 * Runs a read request against its OverlayConfig owner, either at once or on a later pass of the
 * owner's handler.
 */
package unnamed;

public final class DispatchRunnable9 implements Runnable {
    public final byte mode;

    public DispatchRunnable9(final OverlayConfig overlayConfig, final ReadRequest readRequest, final byte mode) {
        this.mode = mode;
        this.owner = overlayConfig;
        this.item = readRequest;
    }

    @Override
    public final void run() {
        final byte mode = this.mode;
        final ReadRequest item = this.item;
        final OverlayConfig owner = this.owner;
        // Mode 0 calls processRequest with true; any other mode posts a mode-0 copy to the owner's
        // handler, which then does the processing.
        switch (mode) {
            default: {
                owner.handler.post(new DispatchRunnable9(owner, item, (byte)0));
                return;
            }
            case 0: {
                owner.processRequest(item, true);
                return;
            }
        }
    }

    public final OverlayConfig owner;
    public final ReadRequest item;
}
