/*
 * Scroll container whose mode byte, fixed at construction, picks a height cap during measuring
 * and, for mode 4, changes focus and scroll-to-child handling. Modes 0, 3 and 5 keep the parent's
 * measure mode while lowering the size, 1 and 2 switch to AT_MOST, and 4 and any unknown mode
 * measure normally.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

import org.telegram.messenger.AndroidUtilities;

public final class ModeScrollView extends ScrollView {
    public final byte mode;

    public ModeScrollView(Context context, byte b) {
        super(context);
        this.mode = b;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (this.mode) {
            // Height is the least of the parent's size, 35% of the screen height and 400dp. On a
            // 2000px screen the 700px share wins whenever the parent offers more and 400dp is
            // larger.
            case 0:
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec((int) Math.min(View.MeasureSpec.getSize(heightMeasureSpec), Math.min(AndroidUtilities.screenSize.y * 0.35f, AndroidUtilities.dp(400.0f))), View.MeasureSpec.getMode(heightMeasureSpec)));
                return;
            case 1:
                // AT_MOST, so content may be shorter than the
                // 320dp cap.
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(heightMeasureSpec), AndroidUtilities.dp(320.0f)), View.MeasureSpec.AT_MOST));
                return;
            // Same as mode 1 with a 360dp cap. A parent size of 0 yields AT_MOST 0.
            case 2:
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(heightMeasureSpec), AndroidUtilities.dp(360.0f)), View.MeasureSpec.AT_MOST));
                return;
            // Modes 3 and 5 apply the same 260dp cap while keeping the parent's mode.
            case 3:
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.min(AndroidUtilities.dp(260.0f), View.MeasureSpec.getSize(heightMeasureSpec)), View.MeasureSpec.getMode(heightMeasureSpec)));
                return;
            case 4:
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            case 5:
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.min(AndroidUtilities.dp(260.0f), View.MeasureSpec.getSize(heightMeasureSpec)), View.MeasureSpec.getMode(heightMeasureSpec)));
                return;
        }
    }

    @Override
    public final boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        switch (this.mode) {
            // Mode 4 refuses to pass focus into its children, so requesting focus on this view
            // does not move it to a child.
            case 4:
                return false;
            default:
                return super.onRequestFocusInDescendants(direction, previouslyFocusedRect);
        }
    }

    @Override
    public final boolean requestChildRectangleOnScreen(View child, Rect rectangle, boolean immediate) {
        switch (this.mode) {
            case 4:
                // Shifts the rectangle by the child's position minus its scroll, then lowers top
                // by 20dp and bottom by 50dp, so the scroll aims to show extra space below the
                // child.
                rectangle.offset(child.getLeft() - child.getScrollX(), child.getTop() - child.getScrollY());
                rectangle.top += AndroidUtilities.dp(20.0f);
                rectangle.bottom += AndroidUtilities.dp(50.0f);
                return super.requestChildRectangleOnScreen(child, rectangle, immediate);
            default:
                return super.requestChildRectangleOnScreen(child, rectangle, immediate);
        }
    }
}
