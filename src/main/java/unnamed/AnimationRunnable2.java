/*
 * Runs one of two deferred actions for a PreviewCell, chosen by kind: kind 0 starts the cell's
 * image animation, and any other kind makes the cell's item the container's selection.
 */
package unnamed;

public final class AnimationRunnable2 implements Runnable {
    public final byte kind;
    public final PreviewCell owner;

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                // The animation is started only when it exists, is not start-blocked and is not
                // already running, while animationPending is cleared in every case.
                if (owner.imageView.getImageReceiver().getAnimation() != null && !owner.imageView.getImageReceiver().getAnimation().startBlocked && !owner.imageView.getImageReceiver().getAnimation().isRunning()) {
                    owner.imageView.getImageReceiver().getAnimation().start();
                }
                owner.animationPending = false;
            }
            default -> {
                PreviewCell cell = owner;
                ViewHolderBase holder = cell.container;
                try {
                    cell.performHapticFeedback(0);
                } catch (Exception ignored) {
                }
                // indexOf returns -1 when the item is not in the list, so selectedIndex can be -1
                // while selectedItem is still set.
                holder.selectedIndex = holder.items.indexOf(cell.item);
                holder.selectedItem = cell.item;
                holder.invalidate();
            }
        }
    }

    public AnimationRunnable2(PreviewCell owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }
}
