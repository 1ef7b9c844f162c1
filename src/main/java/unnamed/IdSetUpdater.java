/*
 * When run, adds the id to the owner's pendingIds for type 0, or removes it for any other type.
 */
package unnamed;

public final class IdSetUpdater implements Runnable {

    public final TransferState owner;

    /**
     * A one-element holder. Slot 0 is read when run() executes, so a value stored after
     * construction is the one used.
     */
    public final int[] idRef;

    public final byte type;
    public IdSetUpdater(TransferState transferState, int[] iArr, byte type) {
        this.type = type;
        this.owner = transferState;
        this.idRef = iArr;
    }

    @Override
    public final void run() {
        switch (type){
            case 0: owner.pendingIds.add(Integer.valueOf(idRef[0])); return;
            default: owner.pendingIds.remove(Integer.valueOf(idRef[0]));
        }
    }
}
