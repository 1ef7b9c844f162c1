/*
 * Header frame whose icons, title and divider follow the current theme. invalidate redraws the
 * frame and its listView, and it rebuilds the four labels' compound icons only when the icon color
 * has changed since the last rebuild. Attaching the view starts the optional animation holder's
 * AnimatorSet and detaching cancels it, setting the holder's active flag to match. updateColors
 * calls invalidate only once the views exist and the color differs.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;

public final class ThemedHeaderLayout extends FrameLayout implements ColorKeyProvider {
   public boolean animating;
   public boolean attached;
   public AppUpdater animationHolder;
   public View divider;
   public ValueAnimator fadeInAnimator;
   public Paint fillPaint;
   public ValueAnimator fadeOutAnimator;
   public TextView firstLabel;
   public float animationProgress;
   public TextView fourthLabel;
   public ToggleSwitch listView;
   public TextView fifthLabel;
   public SettingsValueCell titleBar;
   public Paint strokePaint;
   public Paint shadowPaint;
   public float touchStartY;
   /**
    * The icon color last applied. It starts at 0, so the first invalidate with any other theme
    * color builds the icons.
    */
   public int currentColor;
   public Paint textPaint;
   public TextView secondLabel;
   public float touchStartX;
   public TextView thirdLabel;
   public HeaderListener listener;

   @Override
   public final void addColorKeys(HashSet keys) {}

   @Override
   public final void invalidate() {
      // listView, titleBar and divider must be assigned before invalidate runs, and all four
      // labels must be set whenever the color differs, because they are used here without null
      // checks.
      TextView fourthLabel = this.fourthLabel;
      TextView thirdLabel = this.thirdLabel;
      TextView secondLabel = this.secondLabel;
      TextView firstLabel = this.firstLabel;
      super.invalidate();
      this.listView.invalidate();
      if (this.currentColor != Theme.getColor(null, Theme.KEY_ICON, false)) {
         this.currentColor = Theme.getColor(null, Theme.KEY_ICON, false);
         firstLabel.setCompoundDrawablesWithIntrinsicBounds(Theme.createCompoundIcon(AndroidUtilities.dp(10.0F), this.currentColor), null, null, null);
         firstLabel.setCompoundDrawablePadding(AndroidUtilities.dp(6.0F));
         secondLabel.setCompoundDrawablesWithIntrinsicBounds(Theme.createCompoundIcon(AndroidUtilities.dp(10.0F), this.currentColor), null, null, null);
         secondLabel.setCompoundDrawablePadding(AndroidUtilities.dp(6.0F));
         // The third and fourth icons pass the icon color through withAlpha with 64 and 127, while
         // the first two use the color as is.
         thirdLabel.setCompoundDrawablesWithIntrinsicBounds(Theme.createCompoundIcon(AndroidUtilities.dp(10.0F), ColorUtils2.withAlpha(this.currentColor, 64)), null, null, null);
         thirdLabel.setCompoundDrawablePadding(AndroidUtilities.dp(6.0F));
         fourthLabel.setCompoundDrawablesWithIntrinsicBounds(Theme.createCompoundIcon(AndroidUtilities.dp(10.0F), ColorUtils2.withAlpha(this.currentColor, 127)), null, null, null);
         fourthLabel.setCompoundDrawablePadding(AndroidUtilities.dp(6.0F));
      }

      // The title and divider colors are applied again on every invalidate, even when the icon
      // color has not changed.
      StaticInitializers2.applyTextColor(this.titleBar.getTextView(), Theme.KEY_TITLE, null);
      StaticInitializers2.applyBackground(Theme.KEY_DIVIDER, null, this.divider);
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      AppUpdater holder = this.animationHolder;
      if (holder != null) {
         holder.active = true;
         AnimatorSet animatorSet = (AnimatorSet)holder.animatorSet;
         // Skips start when the set is already running, so a running animation is not restarted
         // from the beginning.
         if (!animatorSet.isRunning()) {
            animatorSet.start();
         }
      }

   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      AppUpdater holder = this.animationHolder;
      if (holder != null) {
         // active is cleared before the cancel, matching the attach path, which sets it before
         // starting the set.
         holder.active = false;
         ((AnimatorSet)holder.animatorSet).cancel();
      }

   }

   @Override
   public final void updateColors() {
      try {
         // The null checks cover calls made before the views are assigned. The color check skips
         // the redraw when nothing has changed; invalidate then repeats the check to decide
         // whether to rebuild the icons.
         if (this.listView != null && this.firstLabel != null && this.currentColor != Theme.getColor(null, Theme.KEY_ICON, false)) {
            this.invalidate();
         }

      } catch (Exception e) {
         // Any exception is logged and not rethrown, so a theme update does not fail in the
         // caller.
         Logger2.logError(e);
      }
   }

   public ThemedHeaderLayout(Context context) {
      super(context);
   }
}
