/*
 * Runnable that holds a PanelController and a kind byte, and makes one call on the controller when
 * run.
 */
package unnamed;

// Kind 0 calls setOpen(false) on the controller, any other kind calls refresh(true).
public final class DeferredCallTask implements Runnable {
    /**
     * Only 0 selects setOpen(false); every other value, including negatives, selects
     * refresh(true).
     */
    public final byte kind;
    public final PanelController target;

    public DeferredCallTask(PanelController controller, byte b) {
        this.kind = b;
        this.target = controller;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        PanelController controller = this.target;
        switch (b) {
            case 0:
                controller.setOpen(false);
                return;
            default:
                controller.refresh(true);
                return;
        }
    }
}
