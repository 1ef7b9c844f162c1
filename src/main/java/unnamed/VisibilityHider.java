/*
 * A Runnable that sets the top view (part 0) or the bottom view (any other part) to GONE when
 * visible is false. When visible is true it changes nothing.
 */
package unnamed;

import android.view.View;

public final class VisibilityHider implements Runnable {
    public final BaseFrameLayout holder;
    public final byte part;
    public final boolean visible;

    public VisibilityHider(BaseFrameLayout holder, boolean value, byte i) {
        part = i;
        this.holder = holder;
        visible = value;
    }

    @Override
    public final void run() {
        switch (part) {
            case 0: {
                if (!visible) {
                    holder.topView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
        }
        // Any part other than 0 acts on the bottom view.
        if (!visible) {
            holder.bottomView.setVisibility(View.GONE);
        }
        return;
    }
}
