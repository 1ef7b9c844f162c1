/*
 * ProgressState that forwards the readiness, busy, completion and fill colour queries to a
 * delegate. It decides isAllowed itself from its restricted flag, the owner's restrictedMode and
 * its own value.
 */
package unnamed;

import android.content.Context;

public final class RestrictedWrapper extends ProgressState {

    public final boolean restricted;
    public final ProgressState delegate;
    public final ActivityHost owner;

    @Override
    public final boolean isReady() {
        return this.delegate.isReady();
    }

    @Override
    public final boolean isBusy() {
        return this.delegate.isBusy();
    }

    @Override
    public final boolean isAllowed() {
        // The result is false only when all three hold: restricted is true, the owner is in
        // restrictedMode and value is zero or less. For example, restricted in restricted mode
        // with value 0 gives false, and with value 5 gives true.
        return !this.restricted || !this.owner.restrictedMode || this.value > 0L;
    }

    @Override
    public final int getFillColor() {
        return this.delegate.getFillColor();
    }

    @Override
    public final boolean isCompleted() {
        return this.delegate.isCompleted();
    }

    public RestrictedWrapper(ActivityHost owner, Context context, int id, RenderHost image, ProgressState delegate, boolean restricted) {
        super(id, image, context, false);
        this.owner = owner;
        this.delegate = delegate;
        this.restricted = restricted;
    }
}
