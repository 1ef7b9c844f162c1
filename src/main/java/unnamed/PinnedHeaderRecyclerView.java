/*
 * A list view for one feed page that lets a two-finger pinch drive the owning FeedFragment between
 * collapsed and expanded states. It also keeps pinned header cells stacked during loads and logs
 * link taps in messages. Every touch goes first to handlePinchTouch. A second finger calls
 * startSelection, which captures an anchor and a starting span. Later moves scale the fragment's
 * currentFilter, and finishSelection decides the final state. While loads are pending,
 * updatePinnedHeader translates children so they stack contiguously around the anchor kept in
 * owner.anchors[position]. State is shared with the fragment through its anchors, sections,
 * currentFilter and collapsed fields, all indexed by this view's position.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.SystemClock;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.Utilities;
import org.telegram.tgnet.TLRPC;

public final class PinnedHeaderRecyclerView extends NewsRecycler implements PinnedChildDrawer, HeaderScrollGuard {
   public static final int NONE;
   /**
    * Index of this page in the owner's anchors and sections arrays; page 2 is excluded from
    * header-progress tracking in dispatchDraw.
    */
   public final int position;
   public final FeedFragment owner;
   /**
    * Cleared on down and on up/cancel by handleSelectDrag; while true, onTouchEvent sends every
    * event to handleSelectDrag and a pinch cannot start.
    */
   public boolean selecting;
   /**
    * Remembers whether the drag threshold is currently exceeded, so haptic feedback fires once per
    * crossing instead of on every move.
    */
   public boolean hapticTriggered;
   /**
    * Filter value when the pointers were last captured; the pinch scale is applied on top of it.
    */
   public float startScale;
   /**
    * Raw pointer span at the start of a pinch; finishSelection compares the final span against it.
    */
   public float startDistance;
   /**
    * Pointer span at the last capture, floored at 16dp; it is the denominator of the log ratio
    * used to compute scale.
    */
   public float initialSpan;
   /**
    * Set by startSelection and cleared by finishSelection; move events change nothing until a
    * baseline has been captured.
    */
   public boolean pointersTracked;
   public VelocityTracker velocityTracker;
   public boolean pinchActive;
   /**
    * Added to the pointer centre so that anchor.dragY does not jump when fingers are added or
    * lifted mid-pinch.
    */
   public float scrollOffset;
   /**
    * Reset on every down; while set, dispatchTouchEvent swallows the rest of the gesture.
    */
   public boolean touchIgnored;
   public boolean cancelSent;
   /**
    * Reset on each down so the list receives at most one synthetic cancel per pinch gesture.
    */
   public boolean pinchCancelSent;
   /**
    * True while children carry translations from updatePinnedHeader; layout and detach use it to
    * know those translations must be cleared.
    */
   public boolean headerTranslated;
   /**
    * True only inside drawPinnedChild, so that drawChild lets suppressed or hidden cells through
    * on that pass.
    */
   public boolean drawingOverlay;
   /**
    * Starts at -1 so the first draw of the current page always calls updateScrollTransitions.
    */
   public float lastProgress = -1.0F;
   public final PinnedHeaderHelper pinchHelper;

   static {
      NONE = 0;
   }

   public PinnedHeaderRecyclerView(FeedFragment fragment, Context context, int position, PageBindListener bindListener, PageHeightListener heightListener, PageScrollSource scrollSource) {
      super(context, FeedFragment.accessAccount(fragment), FeedFragment.accessGuid(fragment), false, bindListener, heightListener, scrollSource, FeedFragment.accessScroll(fragment));
      this.owner = fragment;
      this.pinchHelper = new PinnedHeaderHelper(fragment, FeedFragment.accessPull(fragment), new TouchCallback(this, (byte)8));
      this.position = position;
      ViewConfiguration.get(context).getScaledTouchSlop();
      // The layout manager is also kept in the inherited layoutManager field, which
      // updatePinnedHeader uses to find the anchor's view.
      this.setLayoutManager(this.layoutManager = new PinnedLayoutManager(this, position));
   }

   @Override
   public boolean onInterceptTouchEvent(MotionEvent event) {
      // A pinch consumes the event here, so the list never starts its own scroll while two fingers
      // are down.
      if (this.handlePinchTouch(event)) {
         return true;
      }

      // Every intercepted event reaches handleSelectDrag, including the down, even when the list
      // goes on to handle it.
      this.handleSelectDrag(event);
      return super.onInterceptTouchEvent(event);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (this.handlePinchTouch(event)) {
         // The list gets one ACTION_CANCEL (3) copy so it drops any scroll or fling in progress.
         // The copy is recycled because MotionEvent.obtain takes it from a pool.
         if (!this.pinchCancelSent) {
            this.pinchCancelSent = true;
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(3);
            super.onTouchEvent(cancelEvent);
            cancelEvent.recycle();
         }

         return true;
      } else if (this.selecting) {
         this.handleSelectDrag(event);
         return true;
      } else {
         // Downs skip handleSelectDrag here because onInterceptTouchEvent already passed them to
         // it.
         if (event.getActionMasked() != 0) {
            this.handleSelectDrag(event);
         }

         return super.onTouchEvent(event);
      }
   }

   @Override
   public boolean dispatchTouchEvent(MotionEvent event) {
      int action = event.getActionMasked();
      // ACTION_DOWN (0) starts a new gesture, so any earlier ignore state is cleared.
      if (action == 0) {
         this.touchIgnored = false;
      }

      if (this.touchIgnored) {
         // Children see one cancel and then nothing more for the rest of the ignored gesture.
         if (!this.cancelSent) {
            this.cancelSent = true;
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(3);
            super.dispatchTouchEvent(cancelEvent);
            cancelEvent.recycle();
         }

         // ACTION_UP (1) or ACTION_CANCEL (3) ends the ignored gesture.
         if (action == 1 || action == 3) {
            this.touchIgnored = false;
         }

         return true;
      } else {
         return super.dispatchTouchEvent(event);
      }
   }

   @Override
   public boolean drawChild(Canvas canvas, View child, long drawingTime) {
      boolean drawingOverlay = this.drawingOverlay;
      // On the normal pass, suppressed expandable cells and hidden overlay cells are skipped; they
      // are drawn only through drawPinnedChild, which sets drawingOverlay.
      if (!drawingOverlay && child instanceof ExpandableCell && ((ExpandableCell)child).suppressDraw || !drawingOverlay && child instanceof OverlayCell && ((OverlayCell)child).hidden) {
         return false;
      } else {
         return super.drawChild(canvas, child, drawingTime);
      }
   }

   @Override
   public void dispatchDraw(Canvas canvas) {
      int position = this.position;
      if (position != 2) {
         FeedFragment owner = this.owner;
         PagerView pager = owner.pager;
         // Only the page currently shown in the pager reports progress. Comparing against
         // lastProgress avoids calling updateScrollTransitions on frames where the offset did not
         // change.
         if (pager != null && position == pager.getCurrentPosition()) {
            float progress = owner.getHeaderOffset(position);
            if (progress != this.lastProgress) {
               this.lastProgress = progress;
               owner.updateScrollTransitions();
            }
         }
      }

      super.dispatchDraw(canvas);
   }

   @Override
   public void onChildAttachedToWindow(View child) {
      super.onChildAttachedToWindow(child);
      if (child instanceof ExpandableCell) {
         ExpandableCell cell = (ExpandableCell)child;
         // A reattached cell that is not CLOSED is rebound from its item so recycled content stays
         // current; a cell with no item is cleared instead.
         if (cell.state != CellState.CLOSED) {
            MessageObject item = cell.item;
            if (item != null) {
               cell.bind(item, cell.showHeader);
            } else {
               cell.clear();
            }
         }

         cell.onAttached();
      } else if (child instanceof OverlayCell) {
         ((OverlayCell)child).refresh();
      }

   }

   @Override
   public void drawPinnedChild(Canvas canvas, View child, long drawingTime) {
      this.drawingOverlay = true;
      this.drawChild(canvas, child, drawingTime);
      this.drawingOverlay = false;
   }

   @Override
   public void onChildDetachedFromWindow(View child) {
      super.onChildDetachedFromWindow(child);
      // Without this reset, a translation set by updatePinnedHeader would stay on the view after
      // it is recycled.
      if (this.headerTranslated) {
         child.setTranslationY(0.0F);
      }

   }

   @Override
   public boolean canScrollHeader(View child, float x, float y) {
      if (child instanceof ExpandableCell) {
         ExpandableCell cell = (ExpandableCell)child;
         View header = cell.headerView;
         // A touch inside the visible header (0 is View.VISIBLE) of a partly revealed cell must
         // not scroll the header, so the touch stays with the cell.
         if (cell.revealProgress > 0.0F && header.getVisibility() == 0 && y >= (float)header.getTop() && y <= (float)header.getBottom()) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      // Translations are measured against child tops, so they are recomputed after every layout.
      this.updatePinnedHeader();
      Rect selectorRect = this.selectorRect;
      if (!selectorRect.isEmpty()) {
         View selectorView = this.selectorView;
         // The selector rect and drawable follow the selector view's new bounds only while that
         // view is still a child of this list.
         if (selectorView != null && selectorView.getParent() == this) {
            selectorRect.set(this.selectorView.getLeft(), this.selectorView.getTop(), this.selectorView.getRight(), this.selectorView.getBottom());
            Drawable selectorDrawable = this.selectorDrawable;
            if (selectorDrawable != null) {
               selectorDrawable.setBounds(selectorRect);
            }
         }
      }

   }

   /**
    * Applied on every layout. While the owner has pending loads, it translates all children so
    * they sit end to end from the anchor. After loads finish, it clears those translations once.
    */
   public void updatePinnedHeader() {
      FeedFragment owner = this.owner;
      boolean pending = owner.hasPendingLoads();
      // Nothing is done when no loads are pending and no translations are applied.
      if (pending || this.headerTranslated) {
         int childCount = this.getChildCount();
         if (childCount != 0) {
            // Loads have finished, so every translation is cleared and the flag is dropped; the
            // next call will then return early.
            if (!pending) {
               for(int i = 0; i < childCount; ++i) {
                  this.getChildAt(i).setTranslationY(0.0F);
               }

               this.headerTranslated = false;
               return;
            }

            PinnedHeaderState anchor = owner.anchors[this.position];
            View anchorView;
            if (anchor != null && anchor.visible) {
               // This is null when the anchor's adapter position is not laid out, and the first
               // child is then used instead.
               anchorView = this.layoutManager.findViewForPosition(anchor.adapterPosition);
            } else {
               anchorView = null;
            }

            float startY;
            if (anchorView != null) {
               float top = (float)anchorView.getTop();
               float offset = anchor.offset;
               // Only the fractional part of the anchor offset is added, giving sub-pixel
               // placement: an offset of 12.3 with a top of 100 gives a startY of 100.3.
               startY = offset - (float)Math.round(offset) + top;
            } else {
               anchorView = this.getChildAt(0);
               startY = (float)anchorView.getTop();
            }

            // Stack the children contiguously below and above the anchor view.
            int anchorIndex = this.indexOfChild(anchorView);
            float y = startY;

            // Forward pass: each child is moved so its top sits at y, then y advances by the
            // measured height. With startY 100 and heights 50 and 80, the tops become 100 and 150,
            // and the next child goes at 230.
            for(int i = anchorIndex; i < childCount; ++i) {
               View child = this.getChildAt(i);
               child.setTranslationY(y - (float)child.getTop());
               y += FeedFragment.measureViewHeight(child, -1.0F);
            }

            // Backward pass: the height is subtracted before placing the child, so each earlier
            // child ends exactly where the next one begins.
            for(int i = anchorIndex - 1; i >= 0; --i) {
               View child = this.getChildAt(i);
               startY -= FeedFragment.measureViewHeight(child, -1.0F);
               child.setTranslationY(startY - (float)child.getTop());
            }

            this.headerTranslated = true;
         }
      }
   }

   /**
    * Returns true when the event belongs to a pinch, which makes both touch handlers consume it.
    */
   public boolean handlePinchTouch(MotionEvent event) {
      int action = event.getActionMasked();
      boolean anchorMoved = false;
      // A down resets all pinch state and is never consumed, so taps and scrolls start normally.
      if (action == 0) {
         this.pointersTracked = false;
         this.pinchCancelSent = false;
         this.pinchActive = false;
         return false;
      }

      int position = this.position;
      FeedFragment owner = this.owner;
      // A pinch starts only on ACTION_POINTER_DOWN (5) bringing exactly two pointers, and only
      // when no selection is running and isPageReady is false for this page.
      if (action == 5 && !this.pinchActive && event.getPointerCount() == 2 && !this.selecting && !owner.isPageReady(position)) {
         // Fingers less than 16dp apart do not start a pinch.
         if (!(distanceOtherPointers(event, -1) < (float)AndroidUtilities.dp(16.0F))) {
            this.pinchActive = true;
            // Stops any fling, cancels pending clicks and keeps parents from stealing the gesture
            // before the baseline is captured.
            this.stopScroll();
            this.cancelClickRunnables(true);
            this.getParent().requestDisallowInterceptTouchEvent(true);
            this.startSelection(event, -1, true);
            return true;
         }
      } else if (this.pinchActive) {
         // The tracker records every pinch event so finishSelection can read pointer velocities.
         VelocityTracker tracker = this.velocityTracker;
         if (tracker != null) {
            tracker.addMovement(event);
         }

         if (action == 5) {
            // A second pointer arriving before a baseline exists triggers a full reset capture.
            // Later extra pointers only rebase the span, so the scale continues from its current
            // value.
            if (event.getPointerCount() == 2 && !this.pointersTracked) {
               this.startSelection(event, -1, true);
               return true;
            }

            if (this.pointersTracked) {
               this.startSelection(event, -1, false);
               return true;
            }
         } else if (action == 2 && event.getPointerCount() >= 2) {
            if (this.pointersTracked) {
               float distance = distanceOtherPointers(event, -1);
               if (!(distance <= 0.0F)) {
                  // The scale change is the log of the span ratio divided by a constant, and
                  // addClamped combines it with startScale. When distance equals initialSpan the
                  // log is 0, so the scale stays at startScale.
                  float scale = FormatMerger.addClamped(this.startScale, (float)(Math.log((double)(distance / this.initialSpan)) / 0.7884573820386862D), 1.0F, 0.0F);
                  // scrollOffset keeps dragY continuous after a rebase.
                  float dragY = averageOtherY(event, -1) + this.scrollOffset;
                  PinnedHeaderState anchor = owner.anchors[position];
                  if (anchor != null && anchor.active && anchor.dragY != dragY) {
                     anchorMoved = true;
                  }

                  if (anchorMoved) {
                     anchor.dragY = dragY;
                  }

                  AnimationState filter = owner.currentFilter;
                  // A changed scale animates and returns at once, so updateHeaderPosition runs
                  // only on moves where the scale did not change.
                  if (filter.current != scale) {
                     filter.animateTo(scale);
                     return true;
                  }

                  if (anchorMoved) {
                     owner.updateHeaderPosition(position);
                     return true;
                  }
               }
            }
         } else if (action == 6) {
            // On ACTION_POINTER_UP (6) with two pointers, the pinch is resolved. With more
            // pointers, the baseline is recaptured without the lifted pointer's index.
            if (event.getPointerCount() == 2) {
               this.finishSelection(event);
               return true;
            }

            if (this.pointersTracked) {
               this.startSelection(event, event.getActionIndex(), false);
               return true;
            }
         } else if (action == 1 || action == 3) {
            // On up or cancel, the pinch is resolved, and the tracker is recycled and released so
            // the next pinch obtains a fresh one.
            this.finishSelection(event);
            this.pinchActive = false;
            VelocityTracker activeTracker = this.velocityTracker;
            if (activeTracker != null) {
               activeTracker.recycle();
               this.velocityTracker = null;
            }
         }

         // While a pinch is active, every other event is consumed as well.
         return true;
      }

      return false;
   }

   public void handleSelectDrag(MotionEvent event) {
      int action = event.getActionMasked();
      // In RTL layouts, horizontal drag distance is mirrored so a positive value always means
      // dragging toward the content end.
      float direction = LocaleController.isRTL ? -1.0F : 1.0F;
      boolean reached = false;
      if (action == 0) {
         this.selecting = false;
         this.getWidth();
         boolean rtl = LocaleController.isRTL;
         event.getX();
         if (rtl) {
            this.getWidth();
         }

         this.findChildViewUnder(event.getX(), event.getY());
         return;
      }

      if (action == 2) {
         float dragX = (event.getX() - 0.0F) * direction;
         event.getY();
         if (!this.selecting) {
            return;
         }

         // Distances past 88dp pass through Easing.softClamp before being compared with the
         // threshold.
         float threshold = (float)AndroidUtilities.dp(88.0F);
         float distance = Math.max(0.0F, dragX);
         if ((distance > threshold ? Easing.softClamp(distance, threshold, 0.3F, threshold) : distance) >= threshold) {
            reached = true;
         }

         // Feedback fires only on the transition into the reached state; moving back below the
         // threshold re-arms it.
         if (reached != this.hapticTriggered) {
            this.hapticTriggered = reached;
            if (reached) {
               FeedFragment fragment = this.owner;

               try {
                  View fragmentView = fragment.fragmentView;
                  if (fragmentView != null) {
                     fragmentView.performHapticFeedback(3, 2);
                  }
               } catch (Exception ignored) {
               }
            }
         }

         throw null;
      }

      if ((action == 1 || action == 3) && this.selecting) {
         this.selecting = false;
         throw null;
      }
   }

   /**
    * Captures the pinch baseline. With reset set, it also freezes the filter, rebuilds anchors for
    * all pages and picks an anchor child near the pinch centre. Without reset, it only rebases
    * offset and span after the pointer set changes.
    */
   public void startSelection(MotionEvent event, int skipIndex, boolean reset) {
      float centerY = averageOtherY(event, skipIndex);
      FeedFragment owner = this.owner;
      AnimationState filter = owner.currentFilter;
      PinnedHeaderState[] anchors = owner.anchors;
      int position = this.position;
      if (reset) {
         // Animating to the current value settles the filter where it is before the pinch takes
         // control.
         filter.animateTo(filter.current);
         int childIndex = 0;
         int section = 0;
         FeedSectionState[] sections;

         while(true) {
            sections = owner.sections;
            if (section >= sections.length) {
               break;
            }

            // Other pages get their anchors from findAnchor; this page's anchor is built below
            // from the child nearest the pinch centre.
            if (section != position) {
               anchors[section] = owner.findAnchor(section);
            }

            ++section;
         }

         PinnedHeaderRecyclerView recycler = sections[position].recycler;
         PinnedHeaderState anchor;
         if (recycler != null) {
            float closestGap = Float.MAX_VALUE;
            View closestView = null;

            // Find the child closest to the pinch center.
            for(; childIndex < recycler.getChildCount(); ++childIndex) {
               View child = recycler.getChildAt(childIndex);
               // Children without an adapter position (-1) are skipped.
               if (recycler.getChildAdapterPosition(child) != -1) {
                  float top = (float)child.getTop();
                  float viewTop = child.getTranslationY() + top;
                  float viewBottom = FeedFragment.measureViewHeight(child, -1.0F) + viewTop;
                  float gap;
                  // The gap is zero when the centre lies inside the child's translated bounds. For
                  // a centre at 300 and a child spanning 250 to 350, the gap is 0; the first child
                  // with the smallest gap wins.
                  if (centerY < viewTop) {
                     gap = viewTop - centerY;
                  } else if (centerY > viewBottom) {
                     gap = centerY - viewBottom;
                  } else {
                     gap = 0.0F;
                  }

                  if (gap < closestGap) {
                     closestGap = gap;
                     closestView = child;
                  }
               }
            }

            if (closestView != null) {
               float top = (float)closestView.getTop();
               float viewTop = closestView.getTranslationY() + top;
               float height = FeedFragment.measureViewHeight(closestView, -1.0F);
               anchor = new PinnedHeaderState();
               anchor.active = true;
               anchor.adapterPosition = recycler.getChildAdapterPosition(closestView);
               anchor.dragY = centerY;
               // progress places the centre within the child using Easing.interpolate, and is 0
               // when the child has no positive height.
               anchor.progress = height > 0.0F ? Easing.interpolate(centerY, viewTop, height, 1.0F, 0.0F) : 0.0F;
               anchor.startValue = filter.current;
               anchor.top = viewTop;
               anchor.bottom = viewTop + height;
               FeedSectionState sectionState = sections[position];
               View sectionView = sectionState.recycler;
               int[] location = new int[2];
               sectionView.getLocationInWindow(location);
               float sectionY = (float)location[1];
               float actionBarHeight = (float)owner.getActionBarTotalHeight();
               View fragmentView = owner.fragmentView;
               float minTop;
               if (fragmentView != null) {
                  fragmentView.getLocationInWindow(location);
                  // The fragment's window top minus this section's window top, plus the action bar
                  // height, gives the bar's bottom in section coordinates.
                  minTop = (float)location[1] - sectionY + actionBarHeight;
               } else {
                  minTop = actionBarHeight - sectionY;
               }

               View anchorView = sectionState.anchorView;
               View contentView = sectionState.contentView;
               // When the section's anchor and content views are shown and attached, minTop is
               // raised to the content's bottom. The anchor's translation is removed, and half the
               // extra height from its vertical scale is added, since scaling grows about the
               // centre.
               if (anchorView != null && contentView != null && Boolean.TRUE.equals(sectionState.visible) && contentView.isAttachedToWindow()) {
                  anchorView.getLocationInWindow(location);
                  float anchorY = (float)location[1] - anchorView.getTranslationY();
                  float anchorHeight = (float)anchorView.getHeight();
                  minTop = Math.max(minTop, (anchorView.getScaleY() - 1.0F) * anchorHeight / 2.0F + anchorY + (float)contentView.getTop() + (float)contentView.getHeight() - sectionY);
               }

               // The pinned header is kept 6dp below the computed minimum top.
               anchor.translationY = minTop + (float)AndroidUtilities.dp(6.0F);
               anchor.height = recycler.getHeight() - recycler.getPaddingBottom();
            } else {
               anchor = null;
            }
         } else {
            anchor = null;
         }

         // When no usable child was found, the anchor comes from findAnchor like the other pages.
         anchors[position] = anchor == null ? owner.findAnchor(position) : anchor;
         this.scrollOffset = 0.0F;
         VelocityTracker tracker = this.velocityTracker;
         // One tracker is reused across pinches and cleared here, so old movements do not affect
         // the new velocity.
         if (tracker == null) {
            tracker = VelocityTracker.obtain();
            this.velocityTracker = tracker;
         }

         tracker.clear();
         this.velocityTracker.addMovement(event);
         this.startDistance = distanceOtherPointers(event, skipIndex);
      } else {
         PinnedHeaderState anchor = anchors[position];
         // The offset makes the new centre map to the old dragY: with dragY 400 and a new centre
         // of 380, the offset is 20.
         this.scrollOffset = anchor != null && anchor.active ? anchor.dragY - centerY : 0.0F;
      }

      this.pointersTracked = true;
      // The 16dp floor keeps the log ratio from swinging wildly when the fingers start very close
      // together.
      this.initialSpan = Math.max((float)AndroidUtilities.dp(16.0F), distanceOtherPointers(event, skipIndex));
      this.startScale = filter.current;
   }

   /**
    * Resolves a pinch into the collapsed or expanded state, using fling velocity, span change and
    * how far the filter moved from its settled value. It then settles the filter and tells the
    * owner when the state flips.
    */
   public void finishSelection(MotionEvent event) {
      FeedFragment owner = this.owner;
      AnimationState filter = owner.currentFilter;
      if (this.pointersTracked) {
         this.pointersTracked = false;
         VelocityTracker tracker = this.velocityTracker;
         float target = 0.0F;
         float velocity;
         // Velocity uses the relative motion of the first two pointers, combined with their offset
         // vector by ListUtils.angleOf; it is 0 with one pointer or coincident pointers.
         if (tracker != null && event.getPointerCount() >= 2) {
            this.velocityTracker.computeCurrentVelocity(1000);
            int firstId = event.getPointerId(0);
            int secondId = event.getPointerId(1);
            float dx = event.getX(1) - event.getX(0);
            float dy = event.getY(1) - event.getY(0);
            float length = (float)Math.hypot((double)dx, (double)dy);
            if (!(length <= 0.0F)) {
               float velocityX = this.velocityTracker.getXVelocity(secondId) - this.velocityTracker.getXVelocity(firstId);
               velocity = ListUtils.angleOf(this.velocityTracker.getYVelocity(secondId) - this.velocityTracker.getYVelocity(firstId), dy, velocityX * dx, length);
            } else {
               velocity = 0.0F;
            }
         } else {
            velocity = 0.0F;
         }

         float span = Math.max((float)AndroidUtilities.dp(16.0F), distanceOtherPointers(event, -1));
         // The velocity is normalised by the span with the same divisor used for the scale in
         // handlePinchTouch.
         float springVelocity = (float)((double)(velocity / span) / 0.7884573820386862D);
         float settled = filter.settled;
         float sign;
         // sign makes positive deltas always mean movement away from the settled state: from an
         // expanded value above 0.5, a decrease counts as positive.
         if (settled > 0.5F) {
            sign = -1.0F;
         } else {
            sign = 1.0F;
         }

         float progressDelta = (filter.current - settled) * sign;
         float signedVelocity = velocity * sign;
         float spanDelta = (span - this.startDistance) * sign;
         boolean newState;
         // A fast move toward the other state (at least 300dp/s) flips if the span changed by 12dp
         // or progress reached 0.35. A fast move back never flips. Otherwise progress alone must
         // reach 0.35. For example, settled 0, current 0.4 and a slow move give newState true.
         if ((signedVelocity >= (float)AndroidUtilities.dp(300.0F) ? spanDelta >= (float)AndroidUtilities.dp(12.0F) || progressDelta >= 0.35F : !(signedVelocity <= -((float)AndroidUtilities.dp(300.0F))) && progressDelta >= 0.35F) ? settled < 0.5F : settled > 0.5F) {
            newState = true;
         } else {
            newState = false;
         }

         boolean changed = newState != owner.expanded;
         if (newState) {
            target = 1.0F;
         }

         // When the state does not change, the filter returns to its previous settled value.
         if (!changed) {
            target = filter.settled;
         }

         if (!filter.pendingSettle) {
            filter.jumpTo(target);
         } else {
            filter.pendingSettle = false;
            // If the filter already sits at the target, only settled is recorded and all pages are
            // refreshed. Otherwise it jumps, and a running spring receives springVelocity in its
            // target field.
            if (filter.current == target) {
               filter.settled = target;
               filter.owner.refreshAllPages();
            } else {
               filter.jumpTo(target);
               SpringAnimator spring = filter.spring;
               if (spring.running) {
                  spring.target = springVelocity;
               }
            }
         }

         if (changed) {
            owner.onPinchHintShown();
            owner.setExpanded(newState, true);
         }
      }

   }

   /**
    * Returns the distance between the first two pointers whose index is not skipIndex, or 0 if
    * there are fewer than two. With pointers 0, 1 and 2 and skipIndex 0, it measures 1 to 2.
    */
   public static float distanceOtherPointers(MotionEvent event, int skipIndex) {
      float firstX = 0.0F;
      float firstY = 0.0F;
      int found = 0;

      for(int i = 0; i < event.getPointerCount() && found < 2; ++i) {
         if (i != skipIndex) {
            if (found != 0) {
               return (float)Math.hypot((double)(event.getX(i) - firstX), (double)(event.getY(i) - firstY));
            }

            firstX = event.getX(i);
            firstY = event.getY(i);
            ++found;
         }
      }

      return 0.0F;
   }

   /**
    * Returns the mean Y of at most the first two pointers, skipping skipIndex. One pointer gives
    * its own Y, and none gives 0.
    */
   public static float averageOtherY(MotionEvent event, int skipIndex) {
      float sum = 0.0F;
      int count = 0;

      for(int i = 0; i < event.getPointerCount() && count < 2; ++i) {
         if (i != skipIndex) {
            sum += event.getY(i);
            ++count;
         }
      }

      if (count > 0) {
         return sum / (float)count;
      }

      return 0.0F;
   }

   /**
    * Returns true when the click is consumed, which happens for mentions only; URL spans return
    * false so normal link handling continues after the tap is logged.
    */
   public boolean onSpanClicked(MessageObject message, ClickableSpan span) {
      FeedFragment owner = this.owner;
      NewsModeController refreshHelper = owner.refreshHelper;
      boolean isMention = span instanceof MentionSpan;
      TLRPC.User user;
      if (isMention) {
         user = owner.getMessagesController().p2(Utilities.O(((MentionSpan)span).getURL()));
      } else {
         user = null;
      }

      String url;
      if (isMention) {
         // An unresolved mention consumes the click without logging or opening anything.
         if (user == null) {
            return true;
         }

         url = "@";
      } else if (span instanceof URLSpan && !(span instanceof IgnoredUrlSpan)) {
         url = ((URLSpan)span).getURL();
      } else {
         url = null;
      }

      String linkType = LinkTypes.resolve(url, url != null && LinkUtils.isKnownLink(url));
      boolean repeated;
      // The same URL clicked again within 1000ms, with a lastTarget set, counts as a repeat. A
      // repeat skips logging and does not reopen a mention.
      if (linkType != null && refreshHelper.lastTarget != null && url.equals(owner.pendingQuery) && SystemClock.uptimeMillis() - refreshHelper.lastClickTime < 1000L) {
         repeated = true;
      } else {
         repeated = false;
      }

      if (linkType != null && !repeated) {
         // Links resolved to "iv" are logged as open_iv with a null type and the normalised URL;
         // other links are logged as open_link.
         boolean instantView = linkType.equals("iv");
         String action;
         if (instantView) {
            action = "open_iv";
            linkType = null;
         } else {
            action = "open_link";
         }

         owner.logImpression(owner.buildPostInfo(this.position, message, action, linkType), false, instantView ? LinkUtils.normalize(Uri.parse(url)).toString() : null);
         // The URL is remembered for the repeat check on the next click.
         owner.pendingQuery = url;
      }

      if (!isMention) {
         return false;
      } else {
         if (!repeated) {
            owner.getMessagesController().f4(user, null, owner, 0);
         }

         return true;
      }
   }
}
