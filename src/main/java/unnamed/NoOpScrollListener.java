package unnamed;

import android.view.ViewTreeObserver;

public final class NoOpScrollListener implements ViewTreeObserver.OnScrollChangedListener {

    @Override // android.view.ViewTreeObserver.OnScrollChangedListener
    public final void onScrollChanged() {
    }
}
