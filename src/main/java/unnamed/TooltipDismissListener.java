package unnamed;

import android.view.View;

import org.telegram.messenger.AndroidUtilities;

/** Runs when a tooltip bubble has hidden: takes the bubble out of the layout it was added to. */
public final class TooltipDismissListener implements Runnable {

    public final View view;
    public final byte kind;

    public TooltipDismissListener(View view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        AndroidUtilities.removeFromParent(this.view);
    }
}
