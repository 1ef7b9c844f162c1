/*
 * Runnable whose type byte picks the action. Type 0 closes the owner's highlighter holder. Any
 * other type dismisses the owner.
 */
package unnamed;

public final class CloseTask implements Runnable {
    public final byte type;

    public final CloseTarget owner;

    public CloseTask(final CloseTarget owner, final byte type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void run() {
        CloseTarget owner = this.owner;
        switch (type) {
            case 0: {
                HighlighterHolder holder = owner.holder;

                // With no holder set, type 0 does nothing.
                if (holder != null) {
                    holder.close();
                }

                break;
            }

            default: {
                owner.dismiss();
                return;
            }
        }
    }
}
