/*
 * A view that handles touches only while it is visible and its owner fragment is neither locked
 * nor read only, and that redraws when its vertical offset changes.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

public final class TouchGuardView extends BaseOverlayView {
    public final ChatFragment3 owner;

    public TouchGuardView(ChatFragment3 chatFragment3, Context context, int i, RenderHost renderHost) {
        super(i, renderHost, context);
        this.owner = chatFragment3;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        ChatFragment3 chatFragment3 = this.owner;
        if (getAlpha() != 0.0f) {
            if (!ChatFragment3.getHost(chatFragment3).isLocked() && !chatFragment3.isReadOnly()) {
                return super.onTouchEvent(motionEvent);
            }
        }
        return false;
    }

    @Override
    public final void setTranslationY(float f) {
        // Invalidates only on a real change, so setting the same Y again skips the redraw.
        if (getTranslationY() != f) {
            invalidate();
        }
        super.setTranslationY(f);
    }
}
