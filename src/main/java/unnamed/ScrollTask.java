/*
 * Runnable that passes a saved scroll position to a BlockFragment: kind 0 calls handleScroll and
 * any other kind calls handleScrollChange, both with the x and y captured at construction, so the
 * values are those from when the task was built, not when it runs.
 */
package unnamed;

public final class ScrollTask implements Runnable {
    public final byte kind;

    public final BlockFragment owner;

    public final int scrollX;
    public final int scrollY;

    public ScrollTask(BlockFragment owner, int scrollX, int scrollY, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                final int x = scrollX;
                final int y = scrollY;
                owner.handleScroll(x, y);
                break;
            }
            default: {
                final int x = scrollX;
                final int y = scrollY;
                owner.handleScrollChange(x, y);
                break;
            }
        }
    }
}
