/*
 * Finishes a slide transition between the two sliders of a TransitionHost once its animator ends,
 * and the byte type passed at construction picks the end state. Type 0 hides the first slider and
 * gives input to the second. Type 1 does the reverse and also moves the first slider's scroll
 * position. Any other type only resets the first slider's state and removes the overlay view.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.Window;

public final class AnimationEndListener3 extends AnimatorListenerAdapter {
    public final byte type;
    public final TransitionHost host;

    public AnimationEndListener3(TransitionHost host, byte type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        byte b = this.type;
        TransitionHost transitionHost = this.host;
        switch (b) {
            case 0:
                // setVisibility(4) is INVISIBLE, so the hidden slider keeps its layout slot. Both
                // transitionState values are reset so that neither slider stays marked as
                // mid-transition.
                transitionHost.firstSlider.setVisibility(4);
                transitionHost.firstSlider.interactive = false;
                transitionHost.secondSlider.interactive = true;
                transitionHost.firstSlider.transitionState = 0;
                transitionHost.secondSlider.transitionState = 0;
                Window window = transitionHost.window;
                if (window != null) {
                    // Window flag 16 (FLAG_NOT_TOUCHABLE) is cleared only when a window is
                    // attached. With no window, the slider updates still apply and the listener
                    // returns.
                    window.clearFlags(16);
                    return;
                }
                return;
            case 1:
                transitionHost.secondSlider.setVisibility(4);
                transitionHost.firstSlider.transitionState = 0;
                transitionHost.secondSlider.transitionState = 0;
                transitionHost.firstSlider.interactive = true;
                transitionHost.secondSlider.interactive = false;
                // A plain SliderController is parked at its end. Its offset is itemSize times the
                // item count minus the static edgeOffset: 10 items of 48 px with edgeOffset 8
                // gives 472. Its state and drawing are then refreshed. An
                // AlternateSliderController instead resets its scroll to the start.
                if (!(transitionHost.firstSlider instanceof AlternateSliderController)) {
                    SliderController sliderController = transitionHost.firstSlider;
                    sliderController.atEnd = true;
                    sliderController.setScrollOffset(sliderController.itemSize * sliderController.items.count - SliderController.edgeOffset);
                    sliderController.updateState(true);
                    sliderController.invalidate();
                } else {
                    transitionHost.firstSlider.atEnd = false;
                    transitionHost.firstSlider.resetScroll();
                }
                Window window2 = transitionHost.window;
                if (window2 != null) {
                    window2.clearFlags(16);
                    return;
                }
                return;
            default:
                transitionHost.firstSlider.transitionState = 0;
                // setVisibility(8) is GONE, so the overlay drops out of layout entirely.
                transitionHost.overlayView.setVisibility(8);
                return;
        }
    }
}
