/*
 * Runs one stream operation chosen by mode. Mode 0 starts the delegate, 1 half-closes it, 2 runs
 * the owner's pending work, 3 flushes, and any other value closes the delegate. The delegate is
 * read from the owner at run time, not at construction.
 */
package unnamed;

public final class StreamActionTask implements Runnable {

    public final byte mode;
    public final ClientStreamBase owner;

    public StreamActionTask(ClientStreamBase owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        ClientStreamBase owner = this.owner;
        switch (mode) {
            case 0: {
                owner.delegate.start();
                return;
            }
            case 1: {
                owner.delegate.halfClose();
                return;
            }
            case 2: {
                owner.runPending();
                return;
            }
            case 3: {
                owner.delegate.flush();
                return;
            }
            default:
                owner.delegate.close();
        }
    }
}
