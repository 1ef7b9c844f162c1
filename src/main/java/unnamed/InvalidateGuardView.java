/*
 * LoadingButton whose redraw requests are dropped while the owning sheet is dismissing and
 * otherwise passed to the parent.
 */
package unnamed;

import android.content.Context;

public final class InvalidateGuardView extends LoadingButton {
    public final ActionSheet2 owner;

    public InvalidateGuardView(ActionSheet2 owner, Context context, RenderHost host) {
        super(host, context, true);
        this.owner = owner;
    }

    @Override
    public final void invalidate() {
        // 父类构造期间 owner 尚未赋值
        if (this.owner != null && this.owner.dismissing) {
            return;
        }
        super.invalidate();
    }
}
