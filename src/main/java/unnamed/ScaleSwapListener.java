/*
 * Scales a view down toward the animation's midpoint and back up, and swaps its content once when
 * progress reaches 0.5. Code 0 scales a FrameLayout and sets new text on a text view. Any other
 * code scales an ImageView, recolours it and picks an icon from a one-element boolean array. The
 * shared AtomicBoolean records that the swap happened, so it must start false for the swap to
 * occur at all.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.telegram.ui.ActionBar.Theme;

public final class ScaleSwapListener implements ValueAnimator.AnimatorUpdateListener {
   public final byte switching_field;
   public final AtomicBoolean swapped;
   public final Object data;
   public final Object extra;
   public final View view;

   public ScaleSwapListener(View view, AtomicBoolean swapped, Object data, Object extra, byte type) {
      this.switching_field = type;
      this.view = view;
      this.swapped = swapped;
      this.data = data;
      this.extra = extra;
   }

   // the content is swapped once, when the animation passes its midpoint
   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      byte type = this.switching_field;
      Object extra = this.extra;
      Object data = this.data;
      AtomicBoolean swapped = this.swapped;
      View view = this.view;
      switch (type) {
         case 0:
            Object textValue = animator.getAnimatedValue();
            FrameLayout frame = (FrameLayout)view;
            BaseTextView textView = (BaseTextView)data;
            String text = (String)extra;
            float textProgress = (Float)textValue;
            // Scale is 0.9 at progress 0.5 and 1.0 at 0 or 1: progress 0 gives 0.9 + 0.5 / 5 =
            // 1.0.
            float textScale = 0.9F + Math.abs(textProgress - 0.5F) / 5.0F;
            frame.setScaleX(textScale);
            frame.setScaleY(textScale);
            // Frames can skip over 0.5 exactly, so the test is >= and the flag keeps later frames
            // from repeating the swap.
            if (textProgress >= 0.5F && !swapped.get()) {
               swapped.set(true);
               textView.setText(text);
            }
            break;
         default:
            Object iconValue = animator.getAnimatedValue();
            ImageView imageView = (ImageView)view;
            boolean[] checked = (boolean[])data;
            RenderHost renderHost = (RenderHost)extra;
            float iconProgress = (Float)iconValue;
            // Icon scale runs from 1.0 at the ends down to 0.75 at the midpoint: progress 0.25
            // gives 0.75 + 0.25 / 0.5 * 0.25 = 0.875.
            float iconScale = 0.75F + Math.abs(iconProgress - 0.5F) / 0.5F * 0.25F;
            imageView.setScaleX(iconScale);
            imageView.setScaleY(iconScale);
            if (iconProgress >= 0.5F && !swapped.get()) {
               swapped.set(true);
               // checked[0] is read at swap time, so the value held by the array at the midpoint
               // decides both the colour and the icon.
               ThemeUtils3.applyColor(imageView, checked[0] ? Theme.checkedIconColor : Theme.uncheckedIconColor, renderHost, PorterDuff.Mode.SRC_IN);
               if (!checked[0]) {
                  imageView.setImageResource(2131233277);
               } else {
                  imageView.setImageResource(2131233276);
               }
            }
      }
   }
}
