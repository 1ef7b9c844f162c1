/*
 * Horizontal strip of tabs inside a rounded background. A RecyclerView-based ContentView fills the
 * frame, fed by TabsAdapter and reporting clicks through OnItemClickListener. dispatchDraw paints
 * one of two background drawables, then draws the children clipped to a rounded path that
 * onSizeChanged rebuilds 3 dp in from the edges. setSelectedTab records the index, recolors the
 * old and new tab views and scrolls the list so the tab is visible, with or without animation.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.Components.LayoutHelper;

public final class RoundedTabsView extends FrameLayout {
    public ButtonDrawable backgroundDrawable;
    public ButtonDrawable alternateBackgroundDrawable;
    public boolean useAlternateBackground;
    public final ArrayList tabs;
    public int selectedIndex;
    public int tabCount;
    public final ContentView recyclerView;
    public final androidx.recyclerview.widget.LinearLayoutManager layoutManager;
    public final TabsAdapter adapter;
    public TabsDelegate tabAdapter;
    public final RectF tabBounds ;
    public final RectF innerBounds ;
    public final RectF outerBounds ;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final Path clipPath ;
    public int lastWidth ;
    public int selectedColor;
    public int unselectedColor;
    public final TimedAnimator scrollAnimator;
    public TabIndicator indicatorAnimator;

    public RoundedTabsView(Context context, RenderHost renderHostToMirror) {
        super(context);
        this.tabs = new ArrayList<>();
        this.tabBounds = new RectF();
        this.innerBounds = new RectF();
        this.outerBounds = new RectF();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.fillPaint = new Paint(1);
        this.strokePaint = new Paint(1);
        this.clipPath = new Path();
        this.lastWidth = Integer.MIN_VALUE;
        this.recyclerView = new ContentView(this, context, renderHostToMirror, (byte) 28);
        this.recyclerView.setClipToPadding(false);
        // The list itself clips neither children nor padding; clipping comes from clipPath in
        // dispatchDraw.
        this.recyclerView.setClipChildren(false);
        int dp4 = AndroidUtilities.dp(4.0f);
        this.recyclerView.setPadding(dp4, dp4, dp4, dp4);
        // Mode 2 is OVER_SCROLL_NEVER; with the horizontal bar also disabled, no scroll
        // decorations show.
        this.recyclerView.setOverScrollMode(2);
        this.recyclerView.setHorizontalScrollBarEnabled(false);
        this.recyclerView.setItemAnimator(null);
        // Orientation 0 is horizontal, not reversed.
        this.layoutManager = new androidx.recyclerview.widget.LinearLayoutManager(context, 0, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new TabsAdapter(this, (byte) 6);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnItemClickListener(new OnItemClickListener(this, (byte) 19));
        // -1 by -1 with gravity 119 makes the list match and fill the parent in both directions.
        addView(this.recyclerView, LayoutHelper.createFrame(-1, -1, 119));
        setHorizontalScrollBarEnabled(false);
        setClipToPadding(false);
        setClipChildren(false);
        this.scrollAnimator = new TimedAnimator(this.recyclerView, 0, 320, Interpolators2.DEFAULT);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        ButtonDrawable activeDrawable;
        DrawableUtils.setBounds(this.backgroundDrawable, 0, 0, getWidth(), getHeight());
        DrawableUtils.setBounds(this.alternateBackgroundDrawable, 0, 0, getWidth(), getHeight());
        if (this.useAlternateBackground) {
            activeDrawable = this.alternateBackgroundDrawable;
        } else {
            activeDrawable = this.backgroundDrawable;
        }
        // Whichever drawable useAlternateBackground selects must be non-null before drawing.
        activeDrawable.draw(canvas);
        canvas.save();
        // Save and restore limit the rounded clip to the children alone.
        canvas.clipPath(this.clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        int strokeWidth = AndroidUtilities.dp(3.0f);
        this.clipPath.rewind();
        float left = (float) strokeWidth;
        // Rounded rect inset 3 dp on every side, with corner radius 18 dp minus 3 dp; at density 1
        // and width 300 it spans 3..297 horizontally with radius 15.
        this.clipPath.addRoundRect(left, left, (float) (width - strokeWidth), (float) (height - strokeWidth), (float) (AndroidUtilities.dp(18.0f) - strokeWidth), (float) (AndroidUtilities.dp(18.0f) - strokeWidth), Path.Direction.CW);
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // 1073741824 is MeasureSpec.EXACTLY, so the strip takes the full offered width even under
        // a wrap-content or at-most spec.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthSpec), 1073741824), heightSpec);
    }

    public final void updateTabColor(int tabIndex) {
        // findViewByPosition returns null for tabs not laid out, so offscreen tabs are left alone.
        View child = this.layoutManager.findViewByPosition(tabIndex);
        if (child instanceof TextView) {
            ((TextView) child).setTextColor(tabIndex == this.selectedIndex ? this.selectedColor : this.unselectedColor);
            child.invalidate();
        }
    }

    public final void setSelectedTab(int tabIndex, boolean animated) {
        int previousIndex = this.selectedIndex;
        this.selectedIndex = tabIndex;
        if (!animated) {
            // Only a non-animated change passes the index to scrollAnimator.
            this.scrollAnimator.set(true, tabIndex);
        }
        updateTabColor(previousIndex);
        // The old tab is recolored first; the new one is recolored only when it differs.
        if (tabIndex != previousIndex) {
            updateTabColor(tabIndex);
        }
        if (!this.tabs.isEmpty()) {
            // The scroll target is clamped into 0..size-1, e.g. index 7 with 5 tabs scrolls to 4,
            // while selectedIndex keeps 7.
            int position = Utilities.clamp(tabIndex, this.tabs.size() - 1, 0);
            if (animated) {
                this.recyclerView.smoothScrollToPosition(position);
            } else {
                this.recyclerView.scrollToPosition(position);
            }
        }
        this.recyclerView.invalidate();
    }
}
