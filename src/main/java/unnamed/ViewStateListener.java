/*
 * Adapts a ScrollHost to ParticipantsCallback: every position can be swiped, the footer is the
 * host's selection, and there is no header.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;

public final class ViewStateListener implements ParticipantsCallback {
    public final ScrollHost host;

    public ViewStateListener(ScrollHost host) {
        this.host = host;
    }

    @Override
    public final boolean canSwipe(int position) {
        return true;
    }

    @Override
    public final LongSparseArray getFooter() {
        return host.selection;
    }

    @Override
    public final LongSparseArray getHeader() {
        return null;
    }

    @Override
    public final void onItemsChanged(ArrayList list) {
    }

    /**
     * The host is refreshed on every selection, and for a page other than 0, setPage(false, true)
     * is called only when the host is not dismissed, has items and has no pending count.
     */
    @Override
    public final void onPageSelected(int page) {
        ScrollHost host = this.host;
        host.refresh();
        if (page != 0) {
            if (host.dismissed) {
                return;
            }
            if (host.items.isEmpty() || host.getPendingCount() != 0) {
                return;
            }
            host.controller.pager.setPage(false, true);
        }
    }
}
