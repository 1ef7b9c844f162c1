/*
 * KeyboardAwareLayout subclass that hides header and footer and centres owner.centerView
 * vertically on each layout. After each layout it passes the input view's resulting y and the
 * background size to its updateBackground. It also remembers the first measured height and
 * remeasures later passes that come out shorter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

public final class ListLayout extends KeyboardAwareLayout {
    public final OwnerBinding owner;

    public ListLayout(final OwnerBinding owner, final Context context) {
        super(context, null);
        // -1 marks that no measure pass has run yet.
        this.minHeight = -1;
        this.owner = owner;
    }

    @Override
    public final boolean isFooterVisible() {
        return false;
    }

    @Override
    public final boolean isHeaderVisible() {
        return false;
    }

    @Override
    public final void onBackgroundInvalidated() {
        // A background invalidation redraws the owner's contentView.
        owner.contentView.invalidate();
    }

    @Override
    public final boolean drawChild(final Canvas canvas, final View view, final long drawingTime) {
        // The background view is never drawn as a child here.
        return view == super.backgroundView || super.drawChild(canvas, view, drawingTime);
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout 800px tall with a 300px child gives a translation of 250px.
        owner.centerView.setTranslationY((bottom - top - owner.centerView.getMeasuredHeight()) / 2.0f);
        final MessageFragment chatActivityEnterView = owner.inputView;
        chatActivityEnterView.updateBackground(owner.centerView.getY() + chatActivityEnterView.getY(), this.getBackgroundSizeY());
    }

    // height of the first measure pass, kept as the minimum afterwards
    public int minHeight;

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (minHeight != -1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            if (this.getMeasuredHeight() < minHeight) {
                // Integer.MIN_VALUE equals MeasureSpec.AT_MOST, so the second pass is capped at
                // minHeight.
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.max(minHeight, this.getMeasuredHeight()), Integer.MIN_VALUE);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (minHeight == -1) {
            // Only the first pass records its height; max against -1 is just that height.
            minHeight = Math.max(minHeight, this.getMeasuredHeight());
        }
    }
}
