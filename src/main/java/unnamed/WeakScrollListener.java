/*
 * Forwards ViewTreeObserver scroll events to a listener that is held only through a weak
 * reference, so this wrapper does not keep the listener reachable. After the listener has been
 * collected, the next event removes the wrapper from the observer of the view held in the
 * superclass's viewRef, as long as that observer is still alive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakScrollListener extends CodedOutput implements ViewTreeObserver.OnScrollChangedListener {
    public final WeakReference listenerRef;

    public WeakScrollListener(View view, ViewTreeObserver.OnScrollChangedListener listener) {
        super(view);
        this.listenerRef = new WeakReference(listener);
    }

    /**
     * Events arrive only after this is called with the observer to register on.
     */
    public final void attachTo(ViewTreeObserver viewTreeObserver) {
        viewTreeObserver.addOnScrollChangedListener(this);
    }

    @Override
    public final void onScrollChanged() {
        ViewTreeObserver viewTreeObserver;
        ViewTreeObserver.OnScrollChangedListener onScrollChangedListener = (ViewTreeObserver.OnScrollChangedListener) this.listenerRef.get();
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged();
            return;
        }
        View view = (View) this.viewRef.get();
        ViewTreeObserver viewTreeObserver2 = null;
        // If the view is gone, has no observer, or its observer is no longer alive, nothing is
        // removed.
        if (!(view == null || (viewTreeObserver = view.getViewTreeObserver()) == null || !viewTreeObserver.isAlive())) {
            viewTreeObserver2 = viewTreeObserver;
        }
        if (viewTreeObserver2 != null) {
            viewTreeObserver2.removeOnScrollChangedListener(this);
        }
    }
}
