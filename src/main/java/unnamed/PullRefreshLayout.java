/*
 * Wraps a RecyclerListView in a pull-to-refresh container with a round spinner indicator that sits
 * above the list. onInterceptTouchEvent watches each gesture and takes it over only when the list
 * is already at its top and the finger moves down past the touch slop. onTouchEvent then moves the
 * list and the indicator together and drives the spinner's arrow and trim. On release,
 * finishSpinner either calls setRefreshing(true) and runs the refresh listener, or animates back.
 * The constructor also adds a labelled accessibility action to the list for the same refresh.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashSet;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

public final class PullRefreshLayout extends FrameLayout implements ColorKeyProvider {
   /**
    * System touch slop in pixels. It is the dead zone before a pull can start, and it is taken off
    * the finger travel before the drag distance is computed.
    */
   public final int touchSlop;
   public final RecyclerListView contentView;
   public final RefreshAction refreshListener;
   public final FrameLayout indicatorContainer;
   public final CircularProgressDrawable spinner;
   public final RenderHost resourcesProvider;
   /**
    * Cached spinner color, so updateColors only rebuilds the spinner colors when the theme color
    * really changes.
    */
   public int indicatorColor;
   /**
    * Id of the pointer that started the gesture, or -1 when no gesture is being followed.
    */
   public int activePointerId = -1;
   public float touchStartY;
   public float touchStartX;
   /**
    * Current pull offset of the list, clamped to the range 0 to 112dp. Reaching 72dp or more on
    * release triggers a refresh.
    */
   public float dragDistance;
   /**
    * True while a touch-down began at the top of the list and has not yet been ruled out as a
    * pull.
    */
   public boolean isTracking;
   /**
    * True once the gesture has been claimed as a pull. From then on onTouchEvent handles every
    * event.
    */
   public boolean isBeingDragged;
   public boolean isRefreshing;

   public PullRefreshLayout(Context context, RecyclerListView contentView, RenderHost resourcesProvider, RefreshAction refreshListener) {
      super(context);
      this.contentView = contentView;
      this.refreshListener = refreshListener;
      this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
      // The list fills the whole layout. The indicator is added after it, so it draws on top.
      this.addView(contentView, MessageHelpers2.createFrame(-1.0F, -1));
      this.indicatorContainer = new FrameLayout(context);
      int backgroundKey = Theme.key_windowBackgroundWhite;
      ShapeDrawable background = Theme.createCircleDrawable(AndroidUtilities.dp(20.0F), Theme.getColor(backgroundKey, resourcesProvider));
      ColorSpec rippleColors = ThemeUtils3.colorsFor(backgroundKey);
      this.indicatorContainer.setBackground(background);
      ThemeUtils3.bindBackground(this.indicatorContainer, background, rippleColors, null, resourcesProvider);
      this.indicatorContainer.setElevation((float)AndroidUtilities.dp(4.0F));
      // Gravity 49 is TOP | CENTER_HORIZONTAL, which centers a 40dp circle at the top edge.
      this.addView(this.indicatorContainer, MessageHelpers2.createFrameGravity(40, 40, 49));
      this.spinner = new CircularProgressDrawable(context);
      float density = this.spinner.context.getDisplayMetrics().density;
      float strokeWidth = 2.5F * density;
      SpinnerState state = this.spinner.state;
      state.strokeWidth = strokeWidth;
      state.paint.setStrokeWidth(strokeWidth);
      state.centerRadius = 7.5F * density;
      state.setColorIndex(0);
      state.arrowWidth = (int)(10.0F * density);
      state.arrowHeight = (int)(5.0F * density);
      this.spinner.invalidateSelf();
      // This replaces the 2.5*density stroke set just above with a thinner 2.25dp stroke, keeping
      // the other sizes from the first setup.
      float thinStrokeWidth = state.strokeWidth = AndroidUtilities.dp(2.25F);
      state.paint.setStrokeWidth(thinStrokeWidth);
      this.spinner.invalidateSelf();
      this.resourcesProvider = resourcesProvider;
      // The spinner uses a single color, so the color index always stays at 0.
      state.colors = new int[]{this.indicatorColor = Theme.getColor(Theme.key_featuredStickers_addButton, resourcesProvider)};
      state.setColorIndex(0);
      state.setColorIndex(0);
      this.spinner.invalidateSelf();
      ImageView spinnerView = new ImageView(context);
      spinnerView.setImageDrawable(this.spinner);
      this.indicatorContainer.addView(spinnerView, MessageHelpers2.createFrameGravity(32, 32, 17));
      // The indicator is hidden from accessibility services. Refresh is offered to them through
      // the custom action added to the list below.
      this.indicatorContainer.setImportantForAccessibility(2);
      String label = LocaleController.getString(2131744594, null);
      AccessibilityActionCallback command = new AccessibilityActionCallback(this, refreshListener, (byte) 18);
      List actions = ViewAccessibility.getActionList(contentView);
      // reuse the id of an action with the same label, otherwise take the first id no action uses yet
      int actionId = -1;
      boolean labelFound = false;
      // Search the list's existing accessibility actions for one whose label matches, and reuse
      // its id.
      for (int index = 0; index < actions.size(); index++) {
         AccessibilityActionItem item = (AccessibilityActionItem) actions.get(index);
         if (TextUtils.equals(label, ((AccessibilityNodeInfo.AccessibilityAction) item.action).getLabel())) {
            actionId = item.getId();
            labelFound = true;
            break;
         }
      }
      if (!labelFound) {
         // Scan the 32 ids in ViewAccessibility.ACTION_IDS and take the first one that no existing
         // action uses. If all 32 are taken, actionId stays -1 and no action is added.
         for (int index = 0; index < 32 && actionId == -1; index++) {
            int candidate = ViewAccessibility.ACTION_IDS[index];
            boolean isFree = true;
            for (int itemIndex = 0; itemIndex < actions.size(); itemIndex++) {
               isFree &= ((AccessibilityActionItem) actions.get(itemIndex)).getId() != candidate;
            }
            if (isFree) {
               actionId = candidate;
            }
         }
      }
      if (actionId != -1) {
         AccessibilityActionItem action = new AccessibilityActionItem(null, actionId, label, command, null);
         View.AccessibilityDelegate delegate = ViewAccessibility.getAccessibilityDelegate(contentView);
         AccessibilityDelegateWrapper wrapper = null;
         // Keep an existing delegate. If it is already an adapter, reuse its wrapper; otherwise
         // wrap the delegate so its behaviour is preserved when the new wrapper is installed.
         if (delegate != null) {
            if (delegate instanceof DelegateAdapter) {
               wrapper = ((DelegateAdapter) delegate).wrapper;
            } else {
               wrapper = new AccessibilityDelegateWrapper(delegate);
            }
         }
         ViewAccessibility.setAccessibilityDelegate(contentView, wrapper == null ? new AccessibilityDelegateWrapper() : wrapper);
         // Remove any action with the same id before adding, so a reused id does not leave two
         // entries in the list.
         ViewAccessibility.removeActionWithId(action.getId(), contentView);
         ViewAccessibility.getActionList(contentView).add(action);
         ViewAccessibility.notifyAccessibilityStateChanged(0, contentView);
      }
      // Start with the indicator hidden above the top edge and the list at rest.
      this.resetIndicator();
   }

   /**
    * Clears all gesture state and lets the parent intercept touches again. With refresh set, it
    * enters the refreshing state before it runs the listener.
    */
   public final void finishSpinner(boolean refresh) {
      this.isBeingDragged = false;
      this.isTracking = false;
      this.activePointerId = -1;
      this.getParent().requestDisallowInterceptTouchEvent(false);
      if (refresh) {
         this.setRefreshing(true);
         this.refreshListener.run();
      } else {
         this.setRefreshing(false);
      }

   }

   @Override
   public final void addColorKeys(HashSet keys) {
   }

   public final void resetIndicator() {
      FrameLayout indicator = this.indicatorContainer;
      // 4 is INVISIBLE. The indicator keeps its layout space but is not drawn.
      indicator.setVisibility(4);
      indicator.setTranslationY((float)(-AndroidUtilities.dp(48.0F)));
      indicator.setAlpha(0.0F);
      this.spinner.stop();
      this.dragDistance = 0.0F;
      this.contentView.setTranslationY(0.0F);
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      // onDetachedFromWindow stops the spinner even while refreshing, so it is restarted here if a
      // refresh is still in progress.
      if (this.isRefreshing && !this.spinner.animator.isRunning()) {
         this.spinner.start();
      }

   }

   @Override
   public final void onDetachedFromWindow() {
      this.spinner.stop();
      this.indicatorContainer.animate().cancel();
      this.contentView.animate().cancel();
      this.isTracking = false;
      this.isBeingDragged = false;
      this.activePointerId = -1;
      // While refreshing, the indicator keeps its position, so it is still showing after a
      // reattach.
      if (!this.isRefreshing) {
         this.resetIndicator();
      }

      super.onDetachedFromWindow();
   }

   @Override
   public final boolean onInterceptTouchEvent(MotionEvent event) {
      int action = event.getActionMasked();
      RecyclerListView content = this.contentView;
      switch (action) {
         // On ACTION_DOWN, a pull is possible only if no refresh is running and the list cannot
         // scroll further up.
         case 0:
            this.activePointerId = event.getPointerId(0);
            this.touchStartX = event.getX();
            this.touchStartY = event.getY();
            boolean canTrack;
            if (!this.isRefreshing && !content.canScrollVertically(-1)) {
               canTrack = true;
            } else {
               canTrack = false;
            }

            this.isTracking = canTrack;
            this.isBeingDragged = false;
            break;
         case 1:
         case 3:
            this.isTracking = false;
            this.activePointerId = -1;
            break;
         case 2:
            int pointerIndex = event.findPointerIndex(this.activePointerId);
            if (this.isTracking && pointerIndex >= 0) {
               float deltaX = event.getX(pointerIndex) - this.touchStartX;
               float deltaY = event.getY(pointerIndex) - this.touchStartY;
               // Give up the pull when the finger moves sideways past the slop and more sideways
               // than down, or moves up by more than the slop. The list keeps those gestures.
               if (Math.abs(deltaX) > (float)this.touchSlop && Math.abs(deltaX) > Math.abs(deltaY) || deltaY < (float)(-this.touchSlop)) {
                  this.isTracking = false;
               } else if (deltaY > (float)this.touchSlop && deltaY > Math.abs(deltaX) && !content.canScrollVertically(-1)) {
                  this.isBeingDragged = true;
                  this.getParent().requestDisallowInterceptTouchEvent(true);
                  return true;
               }
            }
            break;
         default:
            break;
      }

      return this.isBeingDragged;
   }

   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      if (!this.isBeingDragged) {
         return super.onTouchEvent(event);
      } else {
         int pointerIndex = event.findPointerIndex(this.activePointerId);
         int action = event.getActionMasked();
         if (action != 1) {
            if (action != 2) {
               // Besides ACTION_UP and ACTION_MOVE, only CANCEL (3), POINTER_DOWN (5) and
               // POINTER_UP (6) end the drag, and they end it without refreshing. Any other event
               // is consumed with no change.
               if (action != 3 && action != 5 && action != 6) {
                  return true;
               }

               this.finishSpinner(false);
               return true;
            }

            // If the tracked pointer is gone from the event, the drag is abandoned.
            if (pointerIndex < 0) {
               this.finishSpinner(false);
               return true;
            }

            // Half the finger travel past the slop. For example, 100dp beyond the slop gives 50dp.
            // The value is clamped, so travel of 224dp or more past the slop gives the 112dp
            // maximum.
            this.dragDistance = Math.min((float)AndroidUtilities.dp(112.0F), Math.max(0.0F, (event.getY(pointerIndex) - this.touchStartY - (float)this.touchSlop) * 0.5F));
            FrameLayout indicator = this.indicatorContainer;
            indicator.animate().cancel();
            indicator.setVisibility(0);
            // The indicator fades in over the first 48dp. It moves down at half the pull speed,
            // offset by its own 40dp height: at 50dp of pull it sits 5dp down and is fully opaque.
            indicator.setAlpha(Math.min(1.0F, this.dragDistance / (float)AndroidUtilities.dp(48.0F)));
            indicator.setTranslationY((this.dragDistance - (float)AndroidUtilities.dp(40.0F)) / 2.0F);
            RecyclerListView content = this.contentView;
            content.animate().cancel();
            content.setTranslationY(this.dragDistance);
            // progress of the pull between 40% and 100% of the refresh distance, scaled to 0..1
            float progress = Math.max(Math.min(1.0F, this.dragDistance / (float)AndroidUtilities.dp(72.0F)) - 0.4F, 0.0F) * 5.0F / 3.0F;
            CircularProgressDrawable drawable = this.spinner;
            SpinnerState state = drawable.state;
            if (!state.showArrow) {
               state.showArrow = true;
            }
            drawable.invalidateSelf();
            if (progress != state.arrowScale) {
               state.arrowScale = progress;
            }
            drawable.invalidateSelf();
            state.startTrim = 0.0F;
            state.endTrim = 0.8F * progress;
            drawable.invalidateSelf();
            // The last argument is the overshoot past 72dp, divided by 80dp. At the 112dp cap it
            // is 0.5.
            state.rotationOffset = AnimationMath.computeRotation(progress, 0.4F, -0.25F, 0.5F, Math.max(0.0F, this.dragDistance - (float)AndroidUtilities.dp(72.0F)) / (float)AndroidUtilities.dp(80.0F));
            drawable.invalidateSelf();
            return true;
         } else {
            // Release refreshes only when the pull reached at least 72dp. The same 72dp is the
            // list offset that setRefreshing animates to.
            this.finishSpinner(this.dragDistance >= (float)AndroidUtilities.dp(72.0F));
            return true;
         }
      }
   }

   public void setIndicatorTop(int topMargin) {
      FrameLayout indicator = this.indicatorContainer;
      FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)indicator.getLayoutParams();
      // Only a changed margin triggers a layout pass.
      if (layoutParams.topMargin != topMargin) {
         layoutParams.topMargin = topMargin;
         indicator.requestLayout();
      }

   }

   public void setRefreshing(boolean refreshing) {
      boolean wasRefreshing = this.isRefreshing;
      this.isRefreshing = refreshing;
      FrameLayout indicator = this.indicatorContainer;
      indicator.animate().cancel();
      RecyclerListView content = this.contentView;
      content.animate().cancel();
      if (refreshing) {
         indicator.setVisibility(0);
         // The spinner starts only when refreshing turns on, so repeated true calls do not restart
         // its animation.
         if (!wasRefreshing) {
            this.spinner.start();
         }

         // Running and pending animations are cancelled first, so these 180ms animations start
         // from the current drag position.
         indicator.animate().translationY((float)AndroidUtilities.dp(16.0F)).alpha(1.0F).setDuration(180L).start();
         content.animate().translationY((float)AndroidUtilities.dp(72.0F)).setDuration(180L).start();
      } else {
         // The spinner is not stopped here. The indicator slides up to -20dp and fades out, then
         // the tagged end action runs.
         content.animate().translationY(0.0F).setDuration(180L).start();
         indicator.animate().translationY((float)(-AndroidUtilities.dp(20.0F))).alpha(0.0F).setDuration(180L).withEndAction(new ByteTaggedRunnable(this, (byte) 22)).start();
      }

   }

   @Override
   public final void updateColors() {
      CircularProgressDrawable drawable = this.spinner;
      if (drawable != null) {
         try {
            int color = Theme.getColor(Theme.key_featuredStickers_addButton, this.resourcesProvider);
            // Colors are rebuilt only when the theme color differs from the cached one. Any
            // exception from the theme lookup is logged and ignored.
            if (color != this.indicatorColor) {
               this.indicatorColor = color;
               int[] colors = new int[]{color};
               SpinnerState state = drawable.state;
               state.colors = colors;
               state.setColorIndex(0);
               state.setColorIndex(0);
               drawable.invalidateSelf();
               return;
            }
         } catch (Exception e) {
            FileLog.e(e);
         }
      }

   }
}
