/*
 * Scroll container that lets its content stretch past the scroll bounds by translating the
 * switcher view vertically, then springs it back to zero with a SpringAnimation. Nested-scroll
 * hooks feed stretchOffset: touch drags set it directly, unconsumed overscroll adds to it with
 * resistance, and pre-scrolls in the opposite direction consume it first. Measuring sets the
 * container's top margin so the switcher's text sits near the bottom, and draw paints a
 * translucent black backdrop from the content top down. The scroller and a private method of
 * NestedScrollView are taken by reflection and may be null.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.OverScroller;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.dynamicanimation.animation.SpringAnimation;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.telegram.messenger.AndroidUtilities;

public abstract class StretchNestedScrollView extends NestedScrollView {
   /**
    * Flag 1 is anti-aliasing; the color is black and the alpha is set on each draw.
    */
   public final Paint shadowPaint = new Paint(1);
   public final ScrollLinkedView switcher;
   public final FrameLayout containerLayout;
   public final SpringAnimation springAnimation;
   public final OverScroller nestedScroller;
   public final Method scrollAbortMethod;
   public float shadowAlpha = 1.0F;
   public boolean isDragging;
   /**
    * While true, computed top margins are parked in pendingMarginTop instead of being applied; -1
    * means nothing is pending.
    */
   public boolean layoutDeferred;
   public int pendingMarginTop = -1;
   /**
    * Vertical stretch in pixels, copied to the switcher's translationY; a positive value means the
    * content is pulled down.
    */
   public float stretchOffset;
   /**
    * Text hash, orientation and height from the last margin computation, used to skip repeat work.
    */
   public int lastTextHash;
   public boolean isLandscape;
   public int lastAvailableHeight;
   public float flingDirection;
   public float pendingSpringValue;

   /**
    * Subclasses may override; false drops the status bar height from the inset used to damp
    * overscroll.
    */
   public boolean canStretch() {
      return true;
   }

   public void onStretchBegin() {
   }

   public void onStretchUpdate() {
   }

   public void onStretchEnd() {
   }

   /**
    * Computes the top margin as the free height below the text minus a bottom inset, which pushes
    * the text toward the bottom; -1 means there is nothing to apply.
    */
   public final void adjustTopMargin(int width, int availableHeight) {
      int topMargin;
      if (width != 0 && availableHeight != 0) {
         ScrollLinkedView switcher = this.switcher;
         TextView currentView = switcher.getCurrentView();
         CharSequence text = currentView.getText();
         int textHash = text.hashCode();
         Point displaySize = AndroidUtilities.displaySize;
         boolean landscape = displaySize.x > displaySize.y;
         // Recomputes only when the text, orientation or height changed; otherwise the margin
         // already applied stays.
         if (this.lastTextHash != textHash || this.isLandscape != landscape || this.lastAvailableHeight != availableHeight) {
            this.lastTextHash = textHash;
            this.isLandscape = landscape;
            this.lastAvailableHeight = availableHeight;
            // Exact width and at-most height, so the measured height reflects the wrapped text.
            currentView.measure(MeasureSpec.makeMeasureSpec(width, 1073741824), MeasureSpec.makeMeasureSpec(availableHeight, -2147483648));
            Layout layout = currentView.getLayout();
            int lineCount = layout.getLineCount();
            int freeHeight;
            int bottomInset;
            measured: {
               int maxLines;
               // Landscape allows two lines and portrait five; text within the limit uses its
               // measured height and the switcher's bottom padding.
               if (landscape) {
                  maxLines = 2;
                  if (lineCount <= 2) {
                     freeHeight = availableHeight - currentView.getMeasuredHeight();
                     bottomInset = switcher.getPaddingBottom();
                     break measured;
                  }
               } else {
                  maxLines = 5;
                  if (lineCount <= 5) {
                     freeHeight = availableHeight - currentView.getMeasuredHeight();
                     bottomInset = switcher.getPaddingBottom();
                     break measured;
                  }
               }

               // Skip trailing lines that hold only whitespace.
               int visibleLines;
               // Counting down from the limit, the loop stops at the first line with a non-space
               // character and never goes below one line.
               lines: for (visibleLines = Math.min(maxLines, lineCount); visibleLines > 1; visibleLines--) {
                  int lineIndex = visibleLines - 1;
                  for (int position = layout.getLineStart(lineIndex); position < layout.getLineEnd(lineIndex); position++) {
                     if (!Character.isWhitespace(text.charAt(position))) {
                        break lines;
                     }
                  }
               }

               // Longer text is estimated from the font line height: available 1000px with 40px
               // lines and 5 visible lines leaves 800 before the 8dp inset is subtracted.
               freeHeight = availableHeight - currentView.getPaint().getFontMetricsInt(null) * visibleLines;
               bottomInset = AndroidUtilities.dp(8.0F);
            }

            topMargin = freeHeight - bottomInset;
         } else {
            topMargin = -1;
         }
      } else {
         topMargin = -1;
      }

      if (topMargin >= 0) {
         // During deferral the margin waits; applying it clears the pending value.
         if (this.layoutDeferred) {
            this.pendingMarginTop = topMargin;
         } else {
            ((MarginLayoutParams)this.containerLayout.getLayoutParams()).topMargin = topMargin;
            this.pendingMarginTop = -1;
         }

      }
   }

   public int getPendingMarginTopDiff() {
      // Difference between the waiting and the applied margin, or 0 when none is waiting; pending
      // 300 and applied 250 give 50.
      return this.pendingMarginTop >= 0 ? this.pendingMarginTop - ((MarginLayoutParams)this.containerLayout.getLayoutParams()).topMargin : 0;
   }

   @Override
   public final void computeScroll() {
      super.computeScroll();
      // After a fling ends with the content still stretched and no drag, the spring returns it
      // from rest.
      if (!this.isDragging && this.stretchOffset != 0.0F && this.nestedScroller != null && this.nestedScroller.isFinished() && !this.springAnimation.isRunning()) {
         this.springAnimation.setStartVelocity(0.0F);
         this.springAnimation.start();
      }

      // Runs on every scroll frame so subclasses can follow the stretch.
      this.onStretchUpdate();
   }

   @Override
   public float getBottomFadingEdgeStrength() {
      // Both fading edges are always drawn at full strength.
      return 1.0F;
   }

   @Override
   public float getTopFadingEdgeStrength() {
      return 1.0F;
   }

   public StretchNestedScrollView(Context context, ScrollLinkedView switcher, FrameLayout containerLayout) {
      super(context, (AttributeSet)null);
      this.switcher = switcher;
      this.containerLayout = containerLayout;
      this.setClipChildren(false);
      // Value 2 is OVER_SCROLL_NEVER, which leaves overscroll to the stretch logic.
      this.setOverScrollMode(2);
      this.shadowPaint.setColor(-16777216);
      this.setFadingEdgeLength(AndroidUtilities.dp(12.0F));
      this.setVerticalFadingEdgeEnabled(true);
      this.setWillNotDraw(false);
      // The spring targets translationY 0; stiffness 100 with damping ratio 1 returns without
      // bouncing.
      this.springAnimation = new SpringAnimation(switcher, SpringAnimation.TRANSLATION_Y, 0.0F);
      this.springAnimation.getSpring().setStiffness(100.0F);
      this.springAnimation.setMinimumVisibleChange(1.0F);
      this.springAnimation.addUpdateListener(new AnimationUpdateAction(this, (byte)12));
      this.springAnimation.addEndListener(new AnimationEndAction(this, (byte)7));
      this.springAnimation.getSpring().setDampingRatio(1.0F);

      Method abortMethod;
      try {
         // The lookup is by private member name; on failure the field stays null and the error is
         // logged.
         abortMethod = NestedScrollView.class.getDeclaredMethod("a");
         abortMethod.setAccessible(true);
      } catch (Exception e) {
         abortMethod = null;
         Logger2.log(e);
      }

      this.scrollAbortMethod = abortMethod;

      OverScroller scroller;
      try {
         Field scrollerField = NestedScrollView.class.getDeclaredField("d");
         scrollerField.setAccessible(true);
         // Read from this instance after super construction; when it is null, the fling-related
         // spring starts are skipped.
         scroller = (OverScroller)scrollerField.get(this);
      } catch (Exception e) {
         scroller = null;
         Logger2.log(e);
      }

      this.nestedScroller = scroller;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      // Action 0 is ACTION_DOWN; the content's on-screen top is its layout top minus the scroll
      // plus the switcher's translation.
      if (event.getAction() == 0) {
         float y = event.getY();
         float top = (float)this.containerLayout.getTop();
         // Touches above the shifted content fall through.
         if (y < top - (float)this.getScrollY() + this.switcher.getTranslationY()) {
            return false;
         }
      }

      return super.onTouchEvent(event);
   }

   @Override
   public final void draw(Canvas canvas) {
      int width = this.getWidth();
      int bottom = this.getHeight();
      int scrollY = this.getScrollY();
      int saveCount = canvas.save();
      // Clips to the visible viewport in scrolled coordinates.
      bottom += scrollY;
      canvas.clipRect(0, scrollY, width, bottom);
      // shadowAlpha 1 gives alpha 127, about half opaque; 0.5 gives 63.
      this.shadowPaint.setAlpha((int)(this.shadowAlpha * 127.0F));
      // The backdrop starts at the content's translated top, so it moves with the stretch.
      canvas.drawRect(0.0F, (float)this.containerLayout.getTop() + this.switcher.getTranslationY(), (float)width, (float)bottom, this.shadowPaint);
      super.draw(canvas);
      canvas.restoreToCount(saveCount);
   }

   @Override
   public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      // The margin is set before super measures, so the new margin takes effect in this pass.
      this.adjustTopMargin(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   @Override
   public final boolean startNestedScroll(int axes, int type) {
      // Type 0 is a touch scroll; only it starts a drag, which cancels the spring and continues
      // from the switcher's current translation. Returning true accepts every nested scroll.
      if (type == 0) {
         this.springAnimation.cancel();
         this.isDragging = true;
         this.stretchOffset = this.switcher.getTranslationY();
         this.onStretchBegin();
      }

      return true;
   }

   @Override
   public final void fling(int velocityY) {
      super.fling(velocityY);
      // Keeps the fling's sign for the spring velocity and clears the velocity used on release.
      this.flingDirection = Math.signum((float)velocityY);
      this.pendingSpringValue = 0.0F;
   }

   @Override
   public final void stopNestedScroll(int type) {
      // When a touch drag is released, a leftover stretch springs back with pendingSpringValue as
      // its start velocity, but only once the scroller is idle; otherwise computeScroll starts the
      // spring when the fling finishes.
      if (this.isDragging && type == 0) {
         this.isDragging = false;
         if (this.stretchOffset != 0.0F) {
            OverScroller scroller = this.nestedScroller;
            if (scroller != null && scroller.isFinished()) {
               float velocity = this.pendingSpringValue;
               SpringAnimation spring = this.springAnimation;
               if (!spring.isRunning()) {
                  spring.setStartVelocity(velocity);
                  spring.start();
               }
            }
         }

         this.onStretchEnd();
      }

   }

   @Override
   public final boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
      consumed[1] = 0;
      float offset = this.stretchOffset;
      // Proceeds only while dragging and when dy moves against the stretch: a positive offset with
      // dy > 0, or a negative offset with dy < 0.
      if (!this.isDragging || !(offset > 0.0F) || dy <= 0) {
         if (!this.isDragging || !(offset < 0.0F) || dy >= 0) {
            return false;
         }
      }

      // Example: offset 30 and dy 50 give remaining -20, so the offset snaps to 0 and consumed is
      // 30, leaving 20 for normal scrolling.
      float remaining = offset - (float)dy;
      if (offset > 0.0F) {
         if (remaining < 0.0F) {
            this.stretchOffset = 0.0F;
            consumed[1] = (int)(0.0F + ((float)dy + remaining));
         } else {
            this.stretchOffset = remaining;
            consumed[1] = dy;
         }
      } else if (remaining > 0.0F) {
         this.stretchOffset = 0.0F;
         consumed[1] = (int)(0.0F + ((float)dy + remaining));
      } else {
         this.stretchOffset = remaining;
         consumed[1] = dy;
      }

      this.onStretchUpdate();
      // The switcher follows the new offset immediately.
      this.switcher.setTranslationY(this.stretchOffset);
      return true;
   }

   @Override
   public final void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
      if (dyUnconsumed != 0) {
         // Unconsumed scroll at an edge turns into stretch.
         int statusBarHeight = this.canStretch() ? AndroidUtilities.statusBarHeight : 0;
         int topInset = org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight() + statusBarHeight;
         // The closer the content is to the top inset, the less of the scroll is applied.
         int delta = Math.round((1.0F - Math.abs(-this.stretchOffset / (float)(this.containerLayout.getTop() - topInset))) * (float)dyUnconsumed);
         // Example: container top 600 and inset 100 give a 500px range; at offset -250 the factor
         // is 0.5, so dyUnconsumed 20 yields delta 10.
         if (delta != 0) {
            // During a drag the stretch grows directly; a fling adds to it only while the spring
            // is idle.
            if (this.isDragging) {
               this.stretchOffset -= (float)delta;
               this.switcher.setTranslationY(this.stretchOffset);
            } else if (!this.springAnimation.isRunning()) {
               float velocity = Float.NaN;
               OverScroller scroller = this.nestedScroller;
               if (scroller != null) {
                  velocity = scroller.getCurrVelocity();
               }

               float springVelocity;
               if (!Float.isNaN(velocity)) {
                  Point displaySize = AndroidUtilities.displaySize;
                  // Fling speed is capped at 3000 in landscape and 5000 in portrait, and delta is
                  // scaled by the same ratio: velocity 8000 with cap 5000 turns delta 16 into 10.
                  float clampedVelocity = Math.min(displaySize.x > displaySize.y ? 3000.0F : 5000.0F, velocity);
                  delta = (int)((float)delta * clampedVelocity / velocity);
                  // The spring starts against the fling direction with the capped speed.
                  springVelocity = clampedVelocity * -this.flingDirection;
               } else {
                  // Without a scroller, the spring starts from rest.
                  springVelocity = 0.0F;
               }

               if (delta != 0) {
                  this.stretchOffset -= (float)delta;
                  this.switcher.setTranslationY(this.stretchOffset);
               }

               if (!this.springAnimation.isRunning()) {
                  this.springAnimation.setStartVelocity(springVelocity);
                  this.springAnimation.start();
               }
            }
         }

         this.onStretchUpdate();
      }

   }
}
