package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that list layouts start to bring a row into view. kind 2 lands the target row at
 * the top of the list; the other kinds keep the default landing (the nearest edge). The list
 * layout that builds it passes kind 0.
 */
public class TopSmoothScroller extends LinearSmoothScroller {
    public final int kind;

    public TopSmoothScroller(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return kind == 2 ? SNAP_TO_START : super.getVerticalSnapPreference();
    }
}
