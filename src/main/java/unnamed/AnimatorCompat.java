/*
 * Picks an animation backend by platform level: from API 30 it wraps the animation built by
 * InsetsCompat, and below that it builds a legacy implementation from the same type, interpolator
 * and duration.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Interpolator;

public final class AnimatorCompat {
   public AnimatorImpl impl;

   public AnimatorCompat(int type, Interpolator interpolator, long duration) {
      if (Build.VERSION.SDK_INT >= 30) {
         this.impl = new AnimatorImplApi30(InsetsCompat.createAnimation(type, interpolator, duration));
         return;
      }
      this.impl = new AnimatorImplLegacy(type, interpolator, duration);
   }
}
