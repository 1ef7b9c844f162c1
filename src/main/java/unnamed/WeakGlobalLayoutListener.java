/*
 * Forwards global-layout callbacks to a listener held only weakly, so registering it does not keep
 * the listener alive. Once that listener has been collected, the next callback removes this
 * wrapper from the view's observer, if the view is still reachable and its observer is alive.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

public final class WeakGlobalLayoutListener extends CodedOutput
   implements ViewTreeObserver.OnGlobalLayoutListener {

  public final WeakReference listenerRef;

  public WeakGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
    super(view);
    listenerRef = new WeakReference(listener);
  }

  public final void attachTo(ViewTreeObserver viewTreeObserver) {
    // Registers this wrapper, not the wrapped listener, so the weak indirection stays in place.
    viewTreeObserver.addOnGlobalLayoutListener(this);
  }

  @Override
  public final void onGlobalLayout() {
    ViewTreeObserver.OnGlobalLayoutListener listener = (ViewTreeObserver.OnGlobalLayoutListener) listenerRef
       .get();
    if (listener != null) {
      listener.onGlobalLayout();
      return;
    }
    // The wrapped listener is gone: unregister from the view's observer while it is still alive.
    View view = (View) viewRef.get();
    ViewTreeObserver viewTreeObserver;
    // A dead observer must not be used, so the observer is treated as absent unless the view and a
    // live observer are both present.
    if (view == null || (viewTreeObserver = view.getViewTreeObserver()) == null || !viewTreeObserver.isAlive()) {
      viewTreeObserver = null;
    }
    if (viewTreeObserver != null) {
      viewTreeObserver.removeOnGlobalLayoutListener(this);
    }
  }

}
