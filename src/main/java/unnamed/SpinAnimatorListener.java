/*
 * On each animation step, moves the RingView's ring progress from fromValue toward toValue and
 * adds rotation in proportion to how far the animation advanced. It then recomputes the ring state
 * and reports the new progress to the host.
 */
package unnamed;

import android.animation.ValueAnimator;

import org.telegram.messenger.AndroidUtilities;

public final class SpinAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  public final RingView host;
  /**
   * A one-element array that holds the previous animated value between callbacks; it keeps
   * whatever start value the caller puts in it.
   */
  public final float[] lastValue;
  public final float fromValue;
  public final float toValue;
  public final boolean clockwise;

  public SpinAnimatorListener(RingView host, float[] lastValue, float fromValue, float toValue, boolean clockwise) {
    this.host = host;
    this.lastValue = lastValue;
    this.fromValue = fromValue;
    this.toValue = toValue;
    this.clockwise = clockwise;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    float value = (Float) animator.getAnimatedValue();
    // Example: a step from 0.25 to 0.30 gives a delta of 0.05, which is 18 degrees of rotation.
    float delta = value - lastValue[0];
    lastValue[0] = value;
    host.ring.state.progress = AndroidUtilities.lerp(fromValue, toValue, value);
    RingState state = host.ring.state;
    // Each step of the animation adds a share of a full turn, in the chosen direction
    state.rotation = delta * 360.0F * (clockwise ? 1 : -1) + state.rotation;
    // Runs after both progress and rotation are set, and before the host is told, so the host sees
    // the updated state.
    host.ring.state.update();
    host.onProgressChanged(host.ring.state.progress);
  }
}
