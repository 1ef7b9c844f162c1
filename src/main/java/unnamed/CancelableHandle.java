/*
 * Ties one slot of a ChatFragment6 to this delegate's lifecycle: onStart begins that slot with a
 * null second argument, and onEnd ends it only if markCancelled ran first. isCancellable always
 * reports false.
 */
package unnamed;

public final class CancelableHandle extends ImageLocationDelegate {
    public boolean cancelled;
    public final ChatFragment6 host;
    public final int slot;

    public CancelableHandle(ChatFragment6 host, int slot) {
        this.host = host;
        this.slot = slot;
    }

    @Override
    public final void onStart() {
        int i = this.slot;
        ChatFragment6 fragment = this.host;
        fragment.beginSlot(i, null);
    }

    @Override
    public final void markCancelled() {
        this.cancelled = true;
    }

    @Override
    public final void onEnd() {
        // If markCancelled was never called, onEnd leaves the slot alone.
        if (this.cancelled) {
            this.host.endSlot(this.slot);
        }
    }

    @Override
    public final boolean isCancellable() {
        return false;
    }
}
