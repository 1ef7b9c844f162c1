/*
 * One listener class serves two CalculatorPanel animations, chosen by the mode byte. Mode 0 feeds
 * the animated value into the panel's show progress and uses it as alpha. Any other mode
 * cross-fades the panel's outgoing and incoming views and fades in its accessory view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class ModeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

  public final byte mode;
  public final CalculatorPanel owner;

  public ModeAnimatorListener(CalculatorPanel owner, byte mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    switch (this.mode) {
      case 0: {
        CalculatorPanel panel = owner;
        // The value is stored in showProgress before it is applied, and the next line reads that
        // stored value as the alpha.
        panel.applyShowProgress(panel.showProgress = (Float) animator.getAnimatedValue());
        panel.setAlpha(panel.showProgress);
        break;
      }
      default: {
        float val = (Float) animator.getAnimatedValue();
        View incoming = owner.incomingView;
        // Example at val 0.5: the incoming view is at scale 0.9 and alpha 0.5, and the outgoing
        // view is at scale 0.95 and alpha 0.5.
        incoming.setScaleX(AndroidUtilities.lerp(0.8F, 1.0F, val));
        incoming.setScaleY(AndroidUtilities.lerp(0.8F, 1.0F, val));
        incoming.setAlpha(AndroidUtilities.lerp(0.0F, 1.0F, val));
        View outgoing = owner.outgoingView;
        outgoing.setScaleX(AndroidUtilities.lerp(1.0F, 0.9F, val));
        outgoing.setScaleY(AndroidUtilities.lerp(1.0F, 0.9F, val));
        outgoing.setAlpha(AndroidUtilities.lerp(1.0F, 0.0F, val));
        // The accessory view only fades in; its scale is left alone.
        owner.accessoryView.setAlpha(AndroidUtilities.lerp(0.0F, 1.0F, val));
        break;
      }
    }
  }
}
