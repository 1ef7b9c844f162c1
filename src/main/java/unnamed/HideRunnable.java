package unnamed;

import android.view.ViewGroup;
import android.view.ViewParent;

/** Kind 1 starts the overlay's fade-out; kind 0 takes the faded-out overlay off its parent. */
public final class HideRunnable implements Runnable {

    public final LoadingOverlayView view;
    public final byte kind;

    public HideRunnable(LoadingOverlayView view, byte kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            view.hide();
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
