/*
 * Defers a call on a ChatFragment3 carrying two long values, and a kind byte set at construction
 * picks at run time between handleAction and handleAlternateAction.
 */
package unnamed;

public final class ActionRunner implements Runnable {
    public final byte kind;
    public final ChatFragment3 target;
    public final long primary;
    public final long secondary;

    public ActionRunner(ChatFragment3 chatFragment3, long j, long j2, byte b) {
        this.kind = b;
        this.target = chatFragment3;
        this.primary = j;
        this.secondary = j2;
    }

    @Override
    public final void run() {
        byte b = this.kind;
        long j = this.secondary;
        long j2 = this.primary;
        ChatFragment3 chatFragment3 = this.target;
        // Kind 0 calls handleAction. Every other value, not only 1, falls to
        // handleAlternateAction. Both calls take primary first and secondary second.
        switch (b) {
            case 0:
                chatFragment3.handleAction(j2, j);
                return;
            default:
                chatFragment3.handleAlternateAction(j2, j);
                return;
        }
    }
}
