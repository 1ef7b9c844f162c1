/*
 * Routes each of the four inherited callbacks P, M, O and Q to the same HapticView.perform call; P
 * ignores the view holder it receives.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public final class ActionBarCallbacks extends ru3 {
    public final HapticView delegate;

    public ActionBarCallbacks(HapticView hapticView) {
        this.delegate = hapticView;
    }

    @Override
    public final void P(RecyclerView.ViewHolder item) {
        this.delegate.perform();
    }

    @Override
    public final void M() {
        this.delegate.perform();
    }

    @Override
    public final void O() {
        this.delegate.perform();
    }

    @Override
    public final void Q() {
        this.delegate.perform();
    }
}
