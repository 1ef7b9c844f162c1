/*
 * A Runnable over a StagedValue whose kind picks one of two steps: kind 0 copies staged into
 * current, any other kind clears staged.
 */
package unnamed;

import java.util.Objects;

public final class ResetRunnable implements Runnable {
    public final byte kind;
    public final StagedValue target;

    public ResetRunnable(StagedValue target, byte kind) {
        this.kind = kind;
        // Both branches do the same null check and assignment, so kind matters only in run.
        switch (kind) {
            case 1:
                Objects.requireNonNull(target);
                this.target = target;
                return;
            default:
                Objects.requireNonNull(target);
                this.target = target;
                return;
        }
    }

    @Override
    public final void run() {
        byte kind = this.kind;
        StagedValue target = this.target;
        switch (kind) {
            case 0:
                // staged is not cleared here, so current and staged refer to the same value
                // afterwards.
                target.current = target.staged;
                break;
            default:
                target.staged = null;
                break;
        }
    }
}
