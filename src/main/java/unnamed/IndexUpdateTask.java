/*
 * Runnable that reports one index to the owner's callback, together with the provider's value at
 * that index, read when the task runs.
 */
package unnamed;

public final class IndexUpdateTask implements Runnable {

    public final int index;
    public final IndexOwner owner;
    public final byte mode;

    public IndexUpdateTask(IndexOwner owner, int index, byte mode) {
        this.mode = mode;
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void run() {
        // Both modes, and any other value, make the same call.
        switch (mode) {
            default:
            case 0:
                owner.callback.onUpdate(index, owner.provider.valueAt(index));
                break;
            case 1:
                owner.callback.onUpdate(index, owner.provider.valueAt(index));
                break;
        }
    }
}
