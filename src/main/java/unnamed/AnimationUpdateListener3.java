/*
 * On each animation frame, places a thumb state against the main slider's track and copies the
 * animated value into it. It then redraws both sliders and passes the state to the linked slider.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateListener3 implements ValueAnimator.AnimatorUpdateListener {
    public final SliderHost owner;
    public final ThumbState state_leftEdge;
    public final float fraction;

    public AnimationUpdateListener3(SliderHost bellView, ThumbState state_leftEdge, float fraction) {
        this.owner = bellView;
        this.state_leftEdge = state_leftEdge;
        this.fraction = fraction;
    }


    @Override  // android.animation.ValueAnimator$AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        SliderHost host = this.owner;
        SliderController slider = host.mainSlider;
        // offset is where range.min would fall at trackWidth/(max-min) pixels per unit, less
        // edgePadding. Subtracting it from scale*value below shifts the x origin by that amount.
        float offset = slider.trackWidth / (slider.range.max - slider.range.min) * slider.range.min - SliderController.edgePadding;
        ThumbState state = this.state_leftEdge;
        // A fraction of 1 puts y at the track top and a fraction of 0 at its bottom.
        state.y = slider.trackBounds.top + slider.trackBounds.height() * (1.0f - this.fraction);
        state.x = slider.scale * state.value - offset;
        // getAnimatedValue returns a boxed Float, so the animator must animate floats or this cast
        // throws.
        state.progress = ((float)(((Float)animator.getAnimatedValue())));
        host.linkedSlider.invalidate();
        host.linkedSlider.updateThumb(this.state_leftEdge);
        slider.invalidate();
    }
}
