/*
 * Wraps a call to host.pendingAction.invoke() as a Runnable; pendingAction is read only when run
 * executes, and every id takes that same path.
 */
package unnamed;

public final class ActionRunnable6 implements Runnable {

    public final byte id;
    public final ActionHost host;

    public ActionRunnable6(ActionHost host, byte id) {
        this.id = id;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
            default:
                host.pendingAction.invoke();
                break;
        }
    }
}
