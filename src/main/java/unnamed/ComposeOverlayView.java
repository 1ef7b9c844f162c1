/*
 * An ImageView whose touch, draw, layout, alpha and visibility handling depends on a mode byte
 * fixed at construction, each mode tying it to state on the owning ChatActivityEnterView. Mode 0
 * fades the view by the enter view's hideProgress and delays drawing until drawDelayedUntil. Mode
 * 1 posts a DeferredLayoutTask after each layout. Modes 1 and 2 reset the icon's translation on
 * alpha changes. Mode 3 ignores touches when fully transparent and redraws the overlay on alpha or
 * visibility changes. Any other mode value behaves as a plain ImageView.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.telegram.ui.Components.ChatActivityEnterView;

public final class ComposeOverlayView extends ImageView {

    /**
     * Selects which overrides take effect; values other than 0 to 3 fall through to every default
     * branch.
     */
    public final byte mode;

    public final ChatActivityEnterView enterView;

    public ComposeOverlayView(ChatActivityEnterView enterView, Context context, byte mode) {
        super(context);
        this.mode = mode;
        this.enterView = enterView;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        switch (this.mode) {
            case 0: {
                // Touches are ignored while the view is faded out or being hidden
                if (!(this.getAlpha() < 0.5F)) {
                    ChatActivityEnterView v = this.enterView;
                    // An alpha of exactly 0.5 still passes the check above, but any hideProgress
                    // above zero, even a slight fade, blocks the event and reports it as not
                    // handled.
                    if (!(v.hideProgress > 0.0F)) {
                        return super.dispatchTouchEvent(event);
                    }
                }
                return false;
            }
            default: {
                return super.dispatchTouchEvent(event);
            }
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        switch (this.mode) {
            case 0: {
                ChatActivityEnterView v = this.enterView;
                // At hideProgress 1 or more, nothing is drawn and no redraw is scheduled.
                if (!(v.hideProgress >= 1.0F)) {
                    long now = SystemClock.uptimeMillis();
                    ChatActivityEnterView v2 = this.enterView;
                    // While drawing is delayed, this frame draws nothing and a redraw is posted
                    // for the remaining time, read from a fresh clock value. For example, with
                    // drawDelayedUntil 1000 and a clock at 995, the redraw comes 5 ms later; the
                    // floor of 1 ms keeps the delay positive.
                    if (now < v2.drawDelayedUntil) {
                        this.postInvalidateDelayed(Math.max(1L, v2.drawDelayedUntil - SystemClock.uptimeMillis()));
                    } else if (v.hideProgress > 0.0F) {
                        // A partial hide draws into an offscreen layer with alpha (1 -
                        // hideProgress) * 255, so hideProgress 0.25 gives 191; restoreToCount then
                        // composites that layer back.
                        int saveCount = canvas.saveLayerAlpha(0.0F, 0.0F, (float) this.getWidth(), (float) this.getHeight(), (int) ((1.0F - v.hideProgress) * 255.0F));
                        super.draw(canvas);
                        canvas.restoreToCount(saveCount);
                    } else {
                        super.draw(canvas);
                    }
                }
                return;
            }
            default: {
                super.draw(canvas);
            }
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        switch (this.mode) {
            case 1: {
                super.onLayout(changed, left, top, right, bottom);
                // The task for the enter view, with code 27, is posted, so it runs after this
                // layout pass returns rather than inside it.
                this.post(new DeferredLayoutTask(this.enterView, (byte) 27));
                return;
            }
            default: {
                super.onLayout(changed, left, top, right, bottom);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (this.mode) {
            case 3: {
                // An alpha of zero or below reports the touch as unhandled, even though the view
                // may still be visible.
                return this.getAlpha() <= 0.0F ? false : super.onTouchEvent(event);
            }
            default: {
                return super.onTouchEvent(event);
            }
        }
    }

    @Override
    public final void setAlpha(float alpha) {
        byte currentMode = this.mode;
        ChatActivityEnterView view = this.enterView;
        switch (currentMode) {
            case 1: {
                super.setAlpha(alpha);
                // After the alpha change, the icon's translationX is restored to its
                // baseTranslationX, and a null icon is skipped.
                EnterViewIconView iconView = view.iconView;
                if (iconView != null) {
                    iconView.setTranslationX(iconView.baseTranslationX);
                }
                return;
            }
            case 2: {
                super.setAlpha(alpha);
                // Same as mode 1, except the field is held as a View and cast to EnterViewIconView
                // to reach baseTranslationX.
                View iconView = view.iconView;
                if (iconView != null) {
                    iconView.setTranslationX(((EnterViewIconView) iconView).baseTranslationX);
                }
                return;
            }
            case 3: {
                super.setAlpha(alpha);
                // Any alpha change invalidates the enter view's overlay when one exists, and
                // setVisibility does the same for mode 3.
                View overlay = view.overlayView;
                if (overlay != null) {
                    overlay.invalidate();
                }
                return;
            }
            default: {
                super.setAlpha(alpha);
            }
        }
    }

    @Override
    public final void setVisibility(int visibility) {
        switch (this.mode) {
            case 3: {
                super.setVisibility(visibility);
                View overlay = this.enterView.overlayView;
                if (overlay != null) {
                    overlay.invalidate();
                }
                return;
            }
            default: {
                super.setVisibility(visibility);
            }
        }
    }
}
