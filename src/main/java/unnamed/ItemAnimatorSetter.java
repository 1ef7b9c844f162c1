/*
 * Runnable that installs a stored item animator on a BlockFragment when it runs.
 */
package unnamed;

public final class ItemAnimatorSetter implements Runnable {
    public final ItemAnimatorBase animator;
    public final BlockFragment recyclerView;
    public final byte kind;

    public ItemAnimatorSetter(BlockFragment recyclerView, ItemAnimatorBase itemAnimator, byte kind) {
        this.kind = kind;
        this.recyclerView = recyclerView;
        this.animator = itemAnimator;
    }

    @Override
    public final void run() {
        // Kind 0, kind 1 and any other kind all make the same setItemAnimator call with the
        // animator given at construction, so the result does not depend on kind.
        switch (this.kind) {
            case 0:
                this.recyclerView.setItemAnimator(this.animator);
                break;
            case 1:
                this.recyclerView.setItemAnimator(this.animator);
                break;
            default:
                this.recyclerView.setItemAnimator(this.animator);
                break;
        }
    }
}
