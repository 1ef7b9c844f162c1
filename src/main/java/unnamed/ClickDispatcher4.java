/*
 * Click listener that expands its MenuCallback target. The mode byte selects a switch branch, but
 * every branch, including the default for any other mode, calls setExpanded(true), so a click does
 * the same for all modes.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher4 implements View.OnClickListener {
    public final MenuCallback target;
    public final byte mode;

    public ClickDispatcher4(MenuCallback target, byte mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                target.setExpanded(true);
                break;

            case 1:
                target.setExpanded(true);
                break;

            case 2:
                target.setExpanded(true);
                break;

            default:
                target.setExpanded(true);
                break;
        }
    }
}
