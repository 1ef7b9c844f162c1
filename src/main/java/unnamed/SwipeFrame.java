/*
 * Wraps a vertical RecyclerListView that fills a FrameLayout, and draws a one-pixel divider along
 * the bottom over the children. When the frame is offset by a full width, the list jumps to its
 * first item. Top padding comes from setTopOffset, and clipToPadding is off so items scroll into
 * that padding.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RecyclerListView;

public abstract class SwipeFrame extends FrameLayout implements OffsetTarget {
    public final RecyclerListView recycler;
    public final androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    public final RenderHost theme;

    public SwipeFrame(Context context,
               RenderHost resourcesProvider) {
        super(context);

        theme = resourcesProvider;

        // createAdapter runs inside this constructor, before subclass field initialisers, and the
        // adapter is set before the layout manager.
        recycler = new RecyclerListView(context, resourcesProvider);
        recycler.setNestedScrollingEnabled(true);
        recycler.setAdapter(createAdapter());

        layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context, 1, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setClipToPadding(false);
        addView(recycler, LayoutHelper.createFrame(
                -1.0f, -1));
    }

    public RecyclerView.Adapter createAdapter() {
        return new MultiTypeAdapter(this, (byte) 2);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        Paint paint = Theme.getThemePaint("paintDivider", theme);
        if (paint == null) paint = Theme.dividerPaint;
        canvas.drawLine(0, getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight() - 1,
                paint);
    }

    @Override
    public void setOffset(float offset) {
        // Matches only when offset is plus or minus the measured width, such as -1080 at width
        // 1080; a zero width gives a non-finite ratio that never matches. The list scrolls to 0
        // when item 0 has no holder or its holder's a view does not sit at the top padding.
        if (Math.abs(offset / getMeasuredWidth()) == 1.0f
                && (recycler.findViewHolderForAdapterPosition(0) == null
                || recycler.findViewHolderForAdapterPosition(0).a.getTop()
                != recycler.getPaddingTop())) {
            recycler.scrollToPosition(0);
        }
    }

    public void setTopOffset(int topOffset) {
        recycler.setPadding(0, topOffset, 0, 0);
    }
}
