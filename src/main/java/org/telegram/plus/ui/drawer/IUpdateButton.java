package org.telegram.plus.ui.drawer;

import android.content.Context;
import android.widget.FrameLayout;

import unnamed.Listener2;

/**
 * The drawer's update bar: it shows itself while a downloaded update waits, and tells a listener
 * where it slides to.
 */
public abstract class IUpdateButton extends FrameLayout {

    public IUpdateButton(Context context) {
        super(context);
    }

    /** Hands every later change of the bar's vertical offset to the listener. */
    public abstract void onTranslationUpdate(Listener2 translationListener);

    /** Shows or hides the bar after the pending update's state. */
    public abstract void update(boolean animated);
}
