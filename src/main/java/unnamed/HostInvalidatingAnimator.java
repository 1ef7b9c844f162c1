/*
 * Item animator with a fixed 0.5 target scale that invalidates the host's contentView when a
 * removal starts and when an addition finishes, so the container redraws around the animating
 * items.
 */
package unnamed;

import android.view.View;

public final class HostInvalidatingAnimator extends ItemAnimatorBase {


    public final AnimationHost host;

    public HostInvalidatingAnimator(AnimationHost host) {
        this.host = host;
    }

    @Override
    public final float getTargetScale(View view) {
        return 0.5f;
    }

    @Override
    public final void onRemoveStarting() {
        this.host.contentView.invalidate();
    }

    @Override
    public final void onAddFinished(ItemHolder holder) {
        this.host.contentView.invalidate();
    }
}
