/*
 * Animator update listener that copies each frame's float value into the ActionBarSheet's
 * animatedValue and then invalidates the container's pageList so it redraws with that value.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FloatAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
  public final byte kind;
  public final ActionBarSheet holder;
  public final ListContainerLayout view;

  public FloatAnimatorUpdater (ActionBarSheet arg1, ListContainerLayout arg2, byte arg3) {
    this.kind = arg3;
    holder = arg1;
    view = arg2;
  }

  @Override
  public final void onAnimationUpdate (ValueAnimator animation) {
    switch (kind) {
      case 0:
        // The animator must produce Float values, because the cast fails for any other type.
        holder.animatedValue = (float)animation.getAnimatedValue();
        view.pageList.invalidate();
        break;
      default:
        holder.animatedValue = (float)animation.getAnimatedValue();
        view.pageList.invalidate();
        break;
    }
  }
}
