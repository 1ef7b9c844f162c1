/*
 * Snap helper for a WalletFragment's outer RecyclerView that pulls the list to its first or last
 * item after vertical flings. handleTouch tracks whether a finger is down and whether the gesture
 * is mostly vertical. onFling turns a vertical fling into a pending snap request, findSnapView
 * consumes that request once everything is idle, and findTargetSnapPosition sends fast vertical
 * flings to the first or last position. Both reset and attaching a recycler drop any queued
 * settleRunnable.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

public final class PagerSnapTouchHandler extends TouchHelperBase {

    /**
     * Set in attachToRecyclerView; handleTouch reads its context, so a recycler must be attached
     * before touches arrive.
     */
    public ChatRecyclerHost recyclerView;
    public final WalletFragment host;
    /**
     * True from a down event until the matching up; while it is set, findSnapView returns null.
     */
    public boolean touchActive;
    /**
     * Last gesture classification from handleTouch; it gates onFling and findTargetSnapPosition.
     */
    public boolean verticalDrag;
    public float downX;
    public float downY;
    /**
     * Set by a vertical fling and consumed by findSnapView.
     */
    public boolean pendingSnap;

    public final BackgroundTaskRunner settleRunnable = new BackgroundTaskRunner(this, (byte) 4);

    public PagerSnapTouchHandler(WalletFragment host) {
        super();
        this.host = host;
    }

    /**
     * Clears all gesture flags and removes any queued settleRunnable from the attached recycler,
     * if there is one.
     */
    public final void reset() {
        touchActive = false;
        verticalDrag = false;
        pendingSnap = false;
        View view = this.recyclerView;
        if (view != null) {
            view.removeCallbacks(this.settleRunnable);
        }
    }

    public final void handleTouch(MotionEvent event) {
        int action = event.getActionMasked();
        float dx;
        float dy;
        boolean isVertical;
        // Action codes 0, 1, 2 and 3 are MotionEvent's DOWN, UP, MOVE and CANCEL.
        if (action == 0) {
            reset();
            touchActive = true;
            downX = event.getX();
            downY = event.getY();
            return;
        }
        if (action == 2 || action == 1) {
            dx = Math.abs(event.getX() - downX);
            dy = Math.abs(event.getY() - downY);
            int touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
            // Vertical when past the touch slop and mostly vertical.
            isVertical = dy > ((float) touchSlop) && dy > dx * 1.5f;
            // For example, with a slop of 8, dx 10 and dy 20 is vertical (20 > 8 and 20 > 15),
            // while dy 14 is not because 14 < 15.
            this.verticalDrag = isVertical;
            // A move that is not mostly vertical cancels any snap an earlier fling requested.
            if (!isVertical) {
                this.pendingSnap = false;
            }
            // On up, the last classification is kept for the fling that follows, and clearing
            // touchActive lets findSnapView act.
            if (action == 1) {
                touchActive = false;
            }
        } else if (action == 3) {
            reset();
        }
    }
    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        // Callbacks queued on the previous recycler are removed before switching to the new one.
        View view = this.recyclerView;
        Runnable runnable = this.settleRunnable;
        if (view != null) {
            view.removeCallbacks(runnable);
        }
        // The recycler passed in must be a ChatRecyclerView.
        this.recyclerView = (ChatRecyclerHost) (ChatRecyclerView) recyclerView;
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public final View findSnapView(androidx.recyclerview.widget.RecyclerView.LayoutManager layoutManager) {
        // A snap happens only when no finger is down, the outer recycler is idle (state 0), the
        // fragment's inner list is missing or idle, and a fling requested it.
        if (touchActive) {
            return null;
        } else {
            RecyclerView dragTarget = this.recyclerView;
            if (dragTarget == null || dragTarget.getScrollState() != 0) {
                return null;
            } else {
                WalletFragment host = this.host;
                RecyclerListView listView = host.findCurrentListView();
                if ((listView == null || listView.getScrollState() == 0) && pendingSnap) {
                    // The request is cleared before the attachment check, so one fling gives at
                    // most one snap attempt.
                    pendingSnap = false;
                    if (host.isListAttached()) {
                        View topChild = layoutManager.findViewByPosition(0);
                        View bottomChild = layoutManager.findViewByPosition(layoutManager.getItemCount() - 1);
                        // If only one edge item is laid out, that item is the target; if neither
                        // is, the result is null.
                        if (topChild == null) {
                            return bottomChild;
                        } else if (bottomChild != null) {
                            // For example, with padding 10, a top child at -40 and a bottom child
                            // at 200 give 50 and 190, so the top child wins.
                            int topOverflow = Math.abs(layoutManager.getDecoratedTop(topChild) - layoutManager.getPaddingTop());
                            int bottomOverflow = Math.abs(layoutManager.getDecoratedTop(bottomChild) - layoutManager.getPaddingTop());
                            // Picks the child whose getDecoratedTop value is closer to getPaddingTop(). On a tie the
                            // bottom child wins.
                            return topOverflow < bottomOverflow ? topChild : bottomChild;
                        } else {
                            return topChild;
                        }
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }
    }

    @Override
    public final int findTargetSnapPosition(androidx.recyclerview.widget.LinearLayoutManager layoutManager, int velocityX, int velocityY) {
        RecyclerView dragTarget = this.recyclerView;
        // Only a vertical drag flung at 600 dp per second or faster, converted to pixels, gets a
        // target; otherwise the result is -1, meaning no position.
        if (dragTarget != null && this.verticalDrag && Math.abs(velocityY) >= AndroidUtilities.dp(600.0F)) {
            WalletFragment host = this.host;
            if (host.isListAttached()) {
                int direction;
                // Positive velocity targets the last position, getItemCount() - 1. Negative velocity targets
                // position 0.
                if (velocityY > 0) {
                    direction = 1;
                } else {
                    direction = -1;
                }
                RecyclerListView listView = host.findCurrentListView();
                // Upward flings only snap once the inner list is at its top.
                if (this.recyclerView.canScrollVertically(direction)
                        && (direction >= 0 || listView == null || !listView.canScrollVertically(-1))) {
                    if (direction > 0) {
                        return layoutManager.getItemCount() - 1;
                    }
                    return 0;
                }
            }
        }
        return -1;
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        // Flings that are not vertical return false without requesting a snap; vertical flings set
        // pendingSnap before delegating, so findSnapView acts once scrolling settles.
        boolean vertical = this.verticalDrag;
        if (!vertical) {
            return false;
        } else {
            if (vertical) {
                this.pendingSnap = true;
            }
            return super.onFling(velocityX, velocityY);
        }
    }
}
