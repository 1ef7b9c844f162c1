/*
 * Routes gesture callbacks to one of three view behaviours chosen by kind. Kind 0 drags a
 * CallbackTarget sheet vertically, kind 1 runs press-and-hold timing on a PressHoldView, and in
 * onScroll any other value swipes a MenuCallback. Each branch casts target to the type it expects,
 * so kind must match the view passed in. Scrolls set flags on the target such as intercepted,
 * scrollLocked, opened and ignoreScroll, and flings settle the view with an animation.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.telegram.messenger.AndroidUtilities;

public final class ViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	public final int slop;
	public final byte kind;
	public final ViewGroup target;

	public ViewGestureListener(ViewGroup target, int touchSlop, byte kind) {
		this.kind = kind;
		this.target = target;
		slop = touchSlop;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		switch (kind) {
			case 0:
				return super.onDown(e);

			// Any still-queued pressRunnable is removed before it is posted again, so only one is
			// pending. pressAction runs at once and pressRunnable 200 ms later.
			case 1: {
				var hold = (PressHoldView) target;
				final var runnable = hold.pressRunnable;

				if (hold.pressed) {
					hold.removeCallbacks(runnable);
				}

				hold.pressed = true;
				hold.postDelayed(runnable, 200L);
				hold.pressAction.run();

				return true;
			}

			case 2:
				return true;

			default:
				return super.onDown(e);
		}
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		switch (kind) {
			case 0: {
				var self = (CallbackTarget) target;

				// Until the drag passes touchSlop, distanceY is held at zero, and the crossing
				// step passes on only the excess: with touchSlop 10, a totalDelta of 14 gives 4
				// and -14 gives -4.
				if (!self.dragStarted) {
					self.totalDelta += distanceY;

					if (Math.abs(self.totalDelta) > self.touchSlop) {
						self.dragStarted = true;
						if (self.totalDelta > 0)
							distanceY = self.totalDelta - self.touchSlop;
						else distanceY = self.totalDelta + self.touchSlop;
					} else distanceY = 0;
				}

				// -contentHeight + viewHeight is the lowest offset. The gesture is claimed when
				// vertical motion reaches slop, is at least two thirds of horizontal, and
				// scrollChild cannot take it. It stays undecided while horizontal motion is small
				// and the child cannot scroll sideways; otherwise scrolling is locked.
				if (!(self.intercepted || self.scrollLocked) && self.enabled
						&& (!self.requiresCheck || self.offset != -self.contentHeight + self.viewHeight
						|| self.checkCanScroll(false))) {
					if (self.canIntercept.test(null) && self.offset == -self.contentHeight + self.viewHeight) {
						self.scrollLocked = true;
					} else if (Math.abs(distanceY) >= slop && Math.abs(distanceY) * 1.5f >= Math.abs(distanceX)
							&& (self.offset != -self.contentHeight + self.viewHeight || self.scrollChild == null
							|| distanceY < 0 && self.scrollChild.getScrollY() == 0)) {
						// Children receive a synthetic ACTION_CANCEL so they drop the touch that
						// this view now owns.
						var cancel = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);

						self.intercepted = true;

						for (int i = 0; i < self.getChildCount(); ++i) {
							self.getChildAt(i).dispatchTouchEvent(cancel);
						}

						cancel.recycle();

						return true;
					} else if ((self.scrollChild == null
							|| !self.scrollChild.canScrollHorizontally(distanceX < 0.0f ? -1 : 1))
							&& (Math.abs(distanceX) < slop
							|| Math.abs(distanceX) * 1.5f < Math.abs(distanceY))) {
						return true;
					} else self.scrollLocked = true;
				}

				if (self.intercepted) {
					// At the lowest offset a downward drag first scrolls scrollChild back, and
					// only a scroll that would go below zero raises offset.
					if (distanceY < 0) {
						if (self.offset > -self.contentHeight + self.viewHeight) {
							self.offset -= distanceY;
						} else {
							var child = self.scrollChild;

							if (child != null) {
								float next = child.getScrollY() + distanceY;

								child.setScrollY((int) MathUtil.clamp(next, 0.0f,
										Math.max(child.getContentHeight(), child.getHeight())
												- self.viewHeight));

								if (next < 0) {
									self.offset -= next;
								}
							} else self.offset -= distanceY;
						}
					} else if (distanceY > 0 && (self.offset -= distanceY) < -self.contentHeight + self.viewHeight
							&& self.scrollChild != null) {
						// The part of an upward drag that goes past the lowest offset scrolls the
						// child instead: with contentHeight 800, viewHeight 300 and offset -490, a
						// distanceY of 30 makes offset -520, so the child scrolls 20 further.
						var child = self.scrollChild;
						float next = child.getScrollY() - (self.offset + self.contentHeight - self.viewHeight);
						child.setScrollY((int) MathUtil.clamp(next, 0.0f,
								Math.max(child.getContentHeight(), child.getHeight())
										- self.viewHeight));
					}

					self.offset = MathUtil.clamp(self.offset, -self.contentHeight + self.viewHeight, self.getHeight()
							- self.contentHeight + self.viewHeight);

					// Being topBounded but not bottomBounded pins offset at the lowest value.
					if (self.topBounded && !self.bottomBounded) {
						self.offset = Math.min(self.offset, -self.contentHeight + self.viewHeight);
					}

					self.updateLayout();
				}

				return true;
			}

			case 1: {
				var hold = (PressHoldView) target;
				// Moving past slop on either axis clears both flags and removes both queued
				// runnables.
				if ((hold.pressed || hold.pending) && (Math.abs(distanceX) >= slop || Math.abs(distanceY) >= slop)) {
					hold.pressed = false; hold.pending = false;
					hold.removeCallbacks(hold.pressRunnable);
					hold.removeCallbacks(hold.pressAction);
				}

				return false;
			}

			default: {
				var self = (MenuCallback) target;

				if (!(self.opened || self.ignoreScroll)) {
					// distanceX is previous x minus current x, so -slop or less means a rightward
					// drag, which must be at least 1.5 times the vertical motion. Any other first
					// scroll sets ignoreScroll.
					if (!self.stickyBack && self.progress == 1.0f && distanceX <= -slop
							&& Math.abs(distanceX) >= Math.abs(1.5f * distanceY)
							&& !self.isTouchingChild(self.getChildAt(self.progress > 0.5f ? 1 : 0), e2)) {
						self.opened = true;
						var cancel = MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);

						for (int i = 0; i < self.getChildCount(); ++i) {
							self.getChildAt(i).dispatchTouchEvent(cancel);
						}

						cancel.recycle();
					} else self.ignoreScroll = true;
				}

				if (self.opened) {
					self.translation = -1.0f;
					// On a 1000 px wide view, a 250 px rightward drag gives progress 0.75.
					self.progress = 1.0f - Math.max(0.0f, Math.min(1.0f, (e2.getX() - e1.getX()) / self.getWidth()));
					self.applyState(true);
				}

				return self.opened;
			}
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		switch (kind) {
			case 0: {
				var self = (CallbackTarget) target;

				if (self.scrollLocked || !self.enabled || (self.topBounded && !self.bottomBounded)
						|| (self.requiresCheck && !self.checkCanScroll(false))) {
					return false;
				}

				var isTablet = AndroidUtilities.isTablet;
				float offset = self.offset;
				float x1 = e1.getX(), y1 = e1.getY(), x2 = e2.getX(), y2 = e2.getY();
				float diffX = x2 - x1, diffY = y2 - y1;
				float distance = (float) Math.sqrt(diffX * diffX + diffY * diffY);
				float enterDuration = e2.getEventTime() - e1.getEventTime();

				// A downward fling needs dp(650) of velocity, plus either dp(200) of travel or
				// more than 250 ms, and scrollChild at its top.
				if (velocityY >= AndroidUtilities.dp(650.0f) && (distance > AndroidUtilities.dp(200.0f) || enterDuration > 250.0f)
						&& (self.scrollChild == null || self.scrollChild.getScrollY() == 0)) {
					self.settling = true;

					if (offset >= self.snapOffset || self.topBounded) {
						if (self.topBounded && self.bottomBounded
								&& (self.targetOffset == -self.contentHeight + self.viewHeight
								|| offset <= -self.snapOffset && velocityY < AndroidUtilities.dp(1200.0f))) {
							self.animateTo(-self.contentHeight + self.viewHeight);
						} else {
							var listener = self.toggleListener;

							if (listener != null) {
								listener.onToggle(false);
							}
						}
					} else {
						self.animateTo(0.0f);
					}

					return true;
				} else if (velocityY <= -700.0f && offset > -self.contentHeight + self.viewHeight) {
					self.settling = true;

					self.animateTo(-self.contentHeight + self.viewHeight);

					return true;
				}

				return false;
			}

			case 2: {
				var self = (MenuCallback) target;

				// A velocityX of 1200 passes 0.2 to animateTo.
				if (!(self.disabled || self.ignoreScroll)
						&& velocityX >= 600.0f) {
					self.opened = false;
					self.ignoreScroll = false;
					self.animateTo(0.0f, velocityX / 6000.0f);
				}

				return false;
			}

			default:
				return super.onFling(e1, e2, velocityX, velocityY);
		}
	}
}
