/*
 * ImageView whose extra behavior depends on a mode byte. Mode 0 treats the owner as ImageState and
 * draws its rounded background over the image when enabled. Mode 1 treats the owner as ItemHolder
 * and scrolls its parent's list to the inset position when the view gains accessibility focus.
 * Other modes behave as a plain ImageView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ImageView;

public final class StateImageView extends ImageView {
    public final byte mode;
    public final Object owner;
    /**
     * Its meaning depends on the mode: in mode 0 it is the total inset around the background, and
     * in mode 1 it is the item index passed to scrollToItem.
     */
    public final int inset;

    public StateImageView(Object owner, Context context, int inset, byte mode) {
        super(context);
        this.mode = mode;
        this.owner = owner;
        this.inset = inset;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:
                super.onDraw(canvas);
                final ImageState state = (ImageState) owner;
                RoundedBackgroundDrawable background = state.backgroundDrawable;
                if (state.drawBackground) {
                    // Half the inset is applied on each side; for example, inset 8 on a 48x48 view
                    // gives bounds from 4,4 to 44,44.
                    int insetHalf = inset / 2;
                    background.setBounds(
                            insetHalf,
                            insetHalf,
                            getWidth() - insetHalf,
                            getHeight() - insetHalf
                    );
                    background.draw(canvas);
                }
                break;
            default:
                super.onDraw(canvas);
                break;
        }
    }

    @Override
    public final void onInitializeAccessibilityEvent(
            AccessibilityEvent event
    ) {
        switch (mode) {
            case 1:
                super.onInitializeAccessibilityEvent(event);
                if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    ((ItemListHost) ((ItemHolder) owner).parent)
                            .listView.scrollToItem(inset, true);
                }
                break;
            default:
                super.onInitializeAccessibilityEvent(event);
                break;
        }
    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        switch (mode) {
            case 0:
                // Accepting the background drawable lets its invalidations redraw this view, which
                // the platform requires for drawables not set on the view.
                return who == ((ImageState) owner).backgroundDrawable ||
                        super.verifyDrawable(who);
            default:
                return super.verifyDrawable(who);
        }
    }
}
