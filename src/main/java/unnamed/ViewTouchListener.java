package unnamed;

import android.view.MotionEvent;
import android.view.View;

/** Touch listener of a screen's root view: it takes every touch, so none reaches the views below. */
public final class ViewTouchListener implements View.OnTouchListener {
    public final byte kind;

    public ViewTouchListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
