/*
 * Applies each frame of a float animation to one of several unrelated targets, with the kind code
 * choosing how target is cast and which fields or views get updated. The start/end Y and X pairs
 * are only storage slots: each kind reads them with its own meaning, such as scale, alpha,
 * fraction or position. Every branch unboxes getAnimatedValue() as a float, so the animator must
 * produce Float values or the cast throws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.ChatActivityEnterView;

public final class AnimationUpdater implements ValueAnimator.AnimatorUpdateListener
{
    /**
     * Picks the branch in onAnimationUpdate; 0 to 3 have their own case and any other value falls
     * to the default, which casts target to AmplitudeHost.
     */
    public final byte kind;
    /**
     * Cast according to kind on every frame, so its type must match what that kind expects or each
     * update throws ClassCastException.
     */
    public final Object target;
    public final float startY;
    public final float endY;
    public final float startX;
    public final float endX;
    
    public AnimationUpdater(final Object target, final float startY, final float endY, final float startX, final float endX, final byte kind) {
        this.kind = kind;
        this.target = target;
        this.startY = startY;
        this.endY = endY;
        this.startX = startX;
        this.endX = endX;
    }
    
    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0: {
                final AnimatedEmojiDrawer animatedEmojiDrawer = (AnimatedEmojiDrawer)this.target;
                final float floatValue = (float)valueAnimator.getAnimatedValue();
                // Moves the drawer's last drawn centre straight from (startX, startY) to (endX,
                // endY); at fraction 0.5 it sits at the midpoint.
                animatedEmojiDrawer.lastDrawnCy = AndroidUtilities.lerp(this.startY, this.endY, floatValue);
                animatedEmojiDrawer.lastDrawnCx = AndroidUtilities.lerp(this.startX, this.endX, floatValue);
                break;
            }
            case 1: {
                final RangeSliderTouchHandler rangeSliderTouchHandler = (RangeSliderTouchHandler)this.target;
                final float floatValue2 = (float)valueAnimator.getAnimatedValue();
                // For this kind the Y pair feeds startFraction and the X pair feeds endFraction.
                rangeSliderTouchHandler.startFraction = ViewUtils2.mapRange(this.endY, this.startY, floatValue2, this.startY);
                rangeSliderTouchHandler.endFraction = ViewUtils2.mapRange(this.endX, this.startX, floatValue2, this.startX);
                // Passes the final values endY and endX on every frame, not the interpolated ones.
                rangeSliderTouchHandler.controller.setRange(this.endY, this.endX, false);
                break;
            }
            case 2: {
                final ChatActivityEnterView chatActivityEnterView = (ChatActivityEnterView)this.target;
                final int staticValue = ChatActivityEnterView.p8;
                final float floatValue3 = (float)valueAnimator.getAnimatedValue();
                final float mapRange = ViewUtils2.mapRange(this.endY, this.startY, floatValue3, this.startY);
                final View extraView = chatActivityEnterView.G0;
                if (extraView != null) {
                    // Alpha runs linearly from startX to endX, so with 0 and 1 a fraction of 0.3
                    // gives alpha 0.3; this view may be absent and is null-checked, while h1 is
                    // not.
                    extraView.setAlpha(floatValue3 * (this.endX - this.startX) + this.startX);
                    chatActivityEnterView.G0.setTranslationX(mapRange);
                }
                chatActivityEnterView.h1.setTranslationX(mapRange);
                chatActivityEnterView.a0 = mapRange;
                chatActivityEnterView.E2();
                break;
            }
            case 3: {
                final TaggedGestureListener taggedGestureListener = (TaggedGestureListener)this.target;
                final float floatValue4 = (float)valueAnimator.getAnimatedValue();
                final SpinState spinState = ((SwipeDetectorView)taggedGestureListener.target).spinState;
                spinState.currentY = ViewUtils2.mapRange(this.endY, this.startY, floatValue4, this.startY);
                spinState.currentX = ViewUtils2.mapRange(this.endX, this.startX, floatValue4, this.startX);
                break;
            }
            default: {
                final AmplitudeHost amplitudeHost = (AmplitudeHost)this.target;
                final float floatValue5 = (float)valueAnimator.getAnimatedValue();
                final View view = amplitudeHost.animatedView;
                // Scale uses the Y pair on both axes, while startX and endX are the translation
                // offsets reached at fraction 1.
                view.setScaleX(AndroidUtilities.lerp(this.startY, this.endY, floatValue5));
                view.setScaleY(AndroidUtilities.lerp(this.startY, this.endY, floatValue5));
                view.setTranslationX(this.startX * floatValue5);
                view.setTranslationY(floatValue5 * this.endX);
                // Fades out as the fraction rises: at 0.25 the view is shifted a quarter of the
                // offsets and alpha is 0.75; fadeAlpha stores the same value before invalidate()
                // asks for a redraw.
                final float s = 1.0f - floatValue5;
                view.setAlpha(s);
                amplitudeHost.fadeAlpha = s;
                amplitudeHost.invalidate();
                break;
            }
        }
    }
}
