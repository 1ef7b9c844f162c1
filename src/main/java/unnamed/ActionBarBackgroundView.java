/*
 * Draws an action bar's background, either as a blurred rectangle painted through the action bar's
 * blur container or as an ordinary view background color. The color is always stored on the parent
 * ActionBar, which dispatchDraw reads back on every frame. While attached to a window, the view
 * sits in the container's blurredViews collection. Alpha changes are passed on to the action bar
 * and its optional callback.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import org.telegram.ui.ActionBar.ActionBar;

public final class ActionBarBackgroundView extends TagClickListener {

   /**
    * actionBar is set right after the super constructor runs. Overrides such as setBackgroundColor
    * therefore do not see it if that constructor calls them.
    */
   public ActionBarBackgroundView(ActionBar actionBar, Context context, ActionBar parentActionBar) {
      super(context, parentActionBar);
      this.actionBar = actionBar;
   }

   @Override
   public final void dispatchDraw(Canvas canvas) {
      ActionBar actionBar = this.actionBar;
      Paint paint = actionBar.blurPaint;
      // The blur is drawn only when the action bar wants a blurred background, the inherited
      // blurAllowed flag is set and the stored color is non-zero; a zero color skips it.
      if (actionBar.blurredBackground && super.blurAllowed && actionBar.backgroundColor != 0) {
         actionBar.blurRect.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
         paint.setColor(actionBar.backgroundColor);
         actionBar.blurContainer.drawBlurRect(canvas, 0.0F, actionBar.blurRect, paint, true);
      }
      // Children are drawn after the blur rectangle, so they appear on top of it.
      super.dispatchDraw(canvas);
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      KeyboardAwareLayout container = this.actionBar.blurContainer;
      if (container != null) {
         // The entry added here is removed in onDetachedFromWindow, so the container only holds
         // this view while it is attached.
         container.blurredViews.add(this);
      }

   }

   @Override
   public final void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      KeyboardAwareLayout container = this.actionBar.blurContainer;
      if (container != null) {
         container.blurredViews.remove(this);
      }

   }

   @Override
   public final void setAlpha(float alpha) {
      super.setAlpha(alpha);
      ActionBar actionBar = this.actionBar;
      // The parent action bar is invalidated on every alpha change, even when no callback is set.
      actionBar.invalidate();
      Runnable onAlphaChanged = actionBar.onAlphaChanged;
      if (onAlphaChanged != null) {
         onAlphaChanged.run();
      }

   }

   @Override
   public final void setBackgroundColor(int color) {
      ActionBar actionBar = this.actionBar;
      actionBar.backgroundColor = color;
      // With a blurred background the color is only recorded for dispatchDraw, and the view's own
      // background is left unchanged.
      if (!actionBar.blurredBackground) {
         super.setBackgroundColor(color);
      }

   }



   public final ActionBar actionBar;

}
