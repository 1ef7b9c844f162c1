/*
 * Callback that keeps its Ticker only weakly and calls tick when triggered while the ticker is
 * still reachable.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakCallback extends Objects3 {

    public final WeakReference ref;

    public WeakCallback(Ticker ticker) {
        super();
        this.ref = new WeakReference<Ticker>(ticker);
    }

    @Override
    public final void throwNpe() {
        // Once the ticker has been collected, the call does nothing.
        Ticker ticker = (Ticker) this.ref.get();
        if (ticker == null) {
            return;
        }
        ticker.tick();
    }
}
