/*
 * A RecyclerListView whose drawing and touch handling depend on a mode byte, working with lists
 * held by its GuardedTouchView owner. In mode 1 it draws its StackItemView children itself. Each
 * pass refills and sorts the owner's orderedChildren, then draws each child with its alpha and
 * scale. After each scroll it notifies the owner's scrollObserver. In mode 0 it skips children
 * found in orderedChildren and refuses touch streams while the owner's hideProgress exceeds 0.2 or
 * its alpha is 0. After each layout it runs the owner's pending layout actions. Every mode other
 * than 0 takes no touch input.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.RecyclerListView;

public final class ScaledChildRecyclerView extends RecyclerListView {
    public final byte mode;
    public final GuardedTouchView owner;
    public ScaledChildRecyclerView(GuardedTouchView guardedTouchView, Context context, byte b) {
        super(context, null);
        this.mode = b;
        this.owner = guardedTouchView;
    }

    @Override
    public final boolean drawChild(Canvas canvas, View view, long j) {
        switch (this.mode) {
            case 0:
                // A child found in the owner's orderedChildren is not drawn, and true is returned
                // for it.
                return this.owner.orderedChildren.contains(view) ? true : super.drawChild(canvas, view, j);
            default:
                return super.drawChild(canvas, view, j);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        switch (this.mode) {
            case 1:
                GuardedTouchView guardedTouchView = this.owner;
                ArrayList<StackItemView> arrayList = guardedTouchView.orderedChildren;
                // The list is cleared and refilled on every draw, so it reflects the children
                // attached during the latest pass.
                arrayList.clear();
                for (int i = 0; i < getChildCount(); i++) {
                    // The cast assumes every child in mode 1 is a StackItemView; any other view
                    // throws ClassCastException.
                    StackItemView child = (StackItemView) getChildAt(i);
                    int childAdapterPosition = getChildAdapterPosition(child);
                    child.adapterPosition = childAdapterPosition;
                    child.laidOut = true;
                    child.isFirst = childAdapterPosition == 0;
                    // With 5 items, the child at position 4 is last. A child with no adapter
                    // position gets -1, which also counts as last when items is empty.
                    child.isLast = childAdapterPosition == guardedTouchView.items.size() - 1;
                    arrayList.add(child);
                }
                // The sort sets the paint order, because later entries draw over earlier ones.
                Collections.sort(arrayList, guardedTouchView.drawOrderComparator);
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    StackItemView item = (StackItemView) arrayList.get(i2);
                    // The save count is kept so that restoreToCount also pops the optional alpha
                    // layer in one step.
                    int save = canvas.save();
                    canvas.translate(item.getX(), item.getY());
                    if (item.getAlpha() != 1.0f) {
                        // A partly transparent child is drawn into an offscreen layer spanning
                        // -4dp to 50dp, at alpha times 255 (0.5 gives 127). 31 is
                        // Canvas.ALL_SAVE_FLAG. Anything outside that box is clipped.
                        canvas.saveLayerAlpha(-AndroidUtilities.dp(4.0f), -AndroidUtilities.dp(4.0f), AndroidUtilities.dp(50.0f), AndroidUtilities.dp(50.0f), (int) (item.getAlpha() * 255.0f), 31);
                    }
                    // The scale is applied after the translate, so the pivot (dp(14), getCy()) is
                    // in the child's own coordinates.
                    canvas.scale(item.getScaleX(), item.getScaleY(), AndroidUtilities.dp(14.0f), item.getCy());
                    // View.draw does not apply the child's position or scale, which is why the
                    // translate and scale above are done by hand.
                    item.draw(canvas);
                    canvas.restoreToCount(save);
                }
                return;
            default:
                super.dispatchDraw(canvas);
                return;
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        switch (this.mode) {
            case 0:
                boolean z = true;
                // Only ACTION_DOWN (0) is checked. Once a stream is accepted, its later events
                // pass through even if hideProgress rises.
                if (motionEvent.getAction() == 0) {
                    GuardedTouchView guardedTouchView = this.owner;
                    if (guardedTouchView.hideProgress > 0.2f || guardedTouchView.getAlpha() == 0.0f) {
                        z = false;
                    }
                }
                // Returning false on the down event means the rest of that gesture is not
                // delivered to this view.
                return z ? super.dispatchTouchEvent(motionEvent) : z;
            default:
                return false;
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        switch (this.mode) {
            case 0:
                GuardedTouchView guardedTouchView = this.owner;
                ArrayList<Runnable> arrayList = guardedTouchView.pendingLayoutActions;
                // The actions run only after super.onLayout has placed the children. Clearing the
                // list afterwards makes each action run once.
                super.onLayout(z, i, i2, i3, i4);
                for (int i5 = 0; i5 < arrayList.size(); i5++) {
                    ((Runnable) arrayList.get(i5)).run();
                }
                arrayList.clear();
                return;
            default:
                super.onLayout(z, i, i2, i3, i4);
                return;
        }
    }

    @Override
    public final void onScrolled(int i, int i2) {
        switch (this.mode) {
            case 1:
                super.onScrolled(i, i2);
                // The observer is optional; when none is set, a scroll only does the parent's
                // work.
                ScrollObserver scrollObserver = this.owner.scrollObserver;
                if (scrollObserver != null) {
                    scrollObserver.update(true);
                    return;
                }
                return;
            default:
                super.onScrolled(i, i2);
                return;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        switch (this.mode) {
            case 1:
                return false;
            default:
                return super.onInterceptTouchEvent(motionEvent);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        switch (this.mode) {
            case 1:
                return false;
            default:
                return super.onTouchEvent(motionEvent);
        }
    }
}
