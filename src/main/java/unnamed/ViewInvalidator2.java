/*
 * Redraws the wrapped view on each pointer move, and implements both listener interfaces so one
 * object can be registered as either.
 */
package unnamed;

import android.view.View;

public final class ViewInvalidator2 implements PointerListener, PressListener {
    public final View view;

    public ViewInvalidator2(View view) {
        this.view = view;
    }

    /**
     * Press changes are ignored and cause no redraw.
     */
    @Override
    public final void onPressChanged(float x, int bindState) {
    }

    @Override
    public final void onPointerMove(int index, float x, float y, PageState pageState) {
        view.invalidate();
    }
}
