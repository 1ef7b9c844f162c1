/*
 * Overlay callback that adds one to the owner's shared eventCount on both attach and release, so
 * the count covers both events.
 */
package unnamed;

import android.view.View;

public final class CountingViewListener implements OverlayCallback {

    public final CounterHolder owner;

    public CountingViewListener(CounterHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onAttach(View view) {
        owner.eventCount += 1L;
    }

    @Override
    public final void onRelease() {
        owner.eventCount += 1L;
    }
}
