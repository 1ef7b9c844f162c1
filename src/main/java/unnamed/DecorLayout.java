/*
 * Content frame that wraps a BackAction host. Key events go to the host first and reach normal
 * dispatch only if the host does not consume them. A touch-down landing more than 5 px outside the
 * view's bounds closes the host's panel 0 and consumes the gesture.
 */
package unnamed;

import android.view.KeyEvent;

import androidx.appcompat.widget.ContentFrameLayout;

public final class DecorLayout extends ContentFrameLayout {

    public final BackAction popupHost;

    public DecorLayout(BackAction popupWindow, ThemedContext context) {
        super(context, null);
        this.popupHost = popupWindow;
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Short-circuit: when handleKeyEvent returns true, the superclass never sees the event.
        return this.popupHost.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean onInterceptTouchEvent(android.view.MotionEvent event) {
        // Only the down event is tested, so move and up events always take the superclass path.
        if (event.getAction() == android.view.MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            // A touch outside the bounds closes the panel
            if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                popupHost.closePanel(popupHost.getPanel(0), true);
                // Returning true intercepts the gesture so child views do not receive it.
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void setBackgroundResource(int resId) {
        // The resource is resolved through ContextCompat with this view's context rather than the
        // superclass lookup.
        setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), resId));
    }
}
