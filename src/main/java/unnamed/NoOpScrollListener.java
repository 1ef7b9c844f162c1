/*
 * A scroll-change listener that ignores every callback.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class NoOpScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    @Override
    public final void onScrollChanged() {
    }
}
