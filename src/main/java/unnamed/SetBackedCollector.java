/*
 * Turns panel show, hide and update callbacks into event objects, each tagged with a kind byte,
 * dispatched through an EventDispatcher built on the given set; only onHide is synchronized on
 * this instance.
 */
package unnamed;

import java.util.Set;

public final class SetBackedCollector extends EventDispatcher implements PanelCallbacks {
    public SetBackedCollector(Set set) {
        super(set);
    }

    @Override
    public final void onShow() {
        this.dispatch(new KeyFormatFactory((byte) 16));
    }

    @Override
    public final synchronized void onHide() {
        this.dispatch(new LocationAvailabilityTask((byte) 16));
    }

    @Override
    public final void onUpdate(ResultHolder2 holder) {
        this.dispatch(new ResultEvent(holder, (byte) 6));
    }
}
