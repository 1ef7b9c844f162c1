/*
 * A NestedScrollView that remembers the child which last requested focus and changes how far
 * c(rect) scrolls to show it. When the owner's content view sits at the top padding, the scroll
 * amount is corrected so the focused rectangle does not end up under the action bar.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class FocusScrollView extends NestedScrollView {
    public View focusedChild;
    public final AnimationOwner owner;

    public FocusScrollView(AnimationOwner animationOwner, Activity activity) {
        super(activity, null);
        this.owner = animationOwner;
    }

    // Keeps the focused child from scrolling under the action bar.
    @Override
    public final int c(Rect rect) {
        View view = this.focusedChild;
        // With no focused child, or with the content view moved off the padding, the method
        // returns 0 and no scroll happens.
        if (view != null && this.owner.contentView.getTop() == getPaddingTop()) {
            int scrollDelta = super.c(rect);
            // This is the rect's position after the base scroll is applied. For example, with an
            // action bar of 56px and a position of 40px, the overlap is 16px.
            int focusedChildPosition = view.getTop() - getScrollY() + rect.top + scrollDelta;
            int overlap = org.telegram.ui.ActionBar.ActionBar.getCurrentActionBarHeight() - focusedChildPosition;
            if (overlap > 0) {
                return ActionNames.computeScrollOffset(10.0f, overlap, scrollDelta);
            }
            return scrollDelta;
        }
        return 0;
    }

    @Override
    public final void requestChildFocus(View view, View view2) {
        // Stored before the super call so that a scroll triggered from it already sees the new
        // child.
        this.focusedChild = view2;
        super.requestChildFocus(view, view2);
    }
}
