/*
 * Runnable that only ever hides one ContextMenuCell view, chosen by mode. Mode 0 hides listView
 * when visible is false, mode 1 hides iconView when visible is true, and any other mode hides
 * textView when visible is true. Nothing is ever made visible.
 */
package unnamed;

import android.view.View;

public final class VisibilityTask4 implements Runnable {
    public final byte mode;
    public final ContextMenuCell holder;
    public final boolean visible;

    public VisibilityTask4(final ContextMenuCell holder, final boolean visible, final byte mode) {
        this.mode = mode;
        this.holder = holder;
        this.visible = visible;
    }

    @Override
    public final void run() {
        final byte b = mode;
        final boolean visible = this.visible;
        final ContextMenuCell holder = this.holder;
        switch (b) {
            case 0:
                if (!visible) {
                    holder.listView.setVisibility(View.GONE);
                }
                return;
            case 1:
                if (visible) {
                    holder.iconView.setVisibility(View.GONE);
                }
                return;
            default:
                if (visible) {
                    holder.textView.setVisibility(View.GONE);
                }
        }
    }
}
