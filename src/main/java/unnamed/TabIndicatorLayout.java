/*
 * Draws a translucent rounded highlight behind the selected item of a tab strip (mode 0) or a
 * segmented control (mode 1), sliding it between neighbours as the owner's position animator moves
 * through fractional positions. The rectangle is a blend of the bounds of the items at the floor
 * and ceiling of the position. In mode 0 the layout also decides whether tabs share space equally
 * and fades each tone item's color by its distance from the position. The three rectangles and the
 * paint are allocated once and reused on every frame.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.Utilities;
import org.telegram.ui.ActionBar.Theme;

public final class TabIndicatorLayout extends LinearLayout {
    /**
     * 0 for the TabStrip constructor, 1 for SegmentedControl; selects the measure and draw branch.
     */
    public final byte mode;

    /**
     * Cast back to TabStrip or SegmentedControl in dispatchDraw according to mode.
     */
    public final FrameLayout container;
    public final RenderHost theme;
    /**
     * Bounds persist between frames: when an index is out of range the previous frame's bounds are
     * reused.
     */
    public final RectF firstBounds;
    public final RectF secondBounds;
    public final RectF indicatorBounds;
    public final Paint paint;

    public TabIndicatorLayout(TabStrip pagerTabLayout, Context context, RenderHost theme) {
        super(context);
        this.mode = 0;

        this.theme = theme;

        this.firstBounds = new RectF();
        this.secondBounds = new RectF();
        this.indicatorBounds = new RectF();

        // Flag 1 turns on anti-aliasing for smooth rounded corners.
        this.paint = new Paint(1);

        this.container = pagerTabLayout;
    }

    public TabIndicatorLayout(SegmentedControl segmentedControl, Context context, RenderHost theme) {
        super(context);
        this.mode = 1;

        this.theme = theme;

        this.firstBounds = new RectF();
        this.secondBounds = new RectF();
        this.indicatorBounds = new RectF();

        this.paint = new Paint(1);

        this.container = segmentedControl;
    }

    /**
     * Mode 0 first measures every child unconstrained along the main axis with 10dp side padding,
     * totalling their sizes in sumWidth and keeping the largest in sumHeight. For children of 80,
     * 100 and 90 in 360: total 270 fits and 100 < 120, so each gets weight 1 and becomes 120; a
     * 130 child would make all wrap content.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (this.mode) {
            case 0:
                int dimen;
                // Orientation 0 is horizontal, so the main axis is width; otherwise height.
                boolean z = getOrientation() == 0;
                if (z) {
                    dimen = View.MeasureSpec.getSize(widthMeasureSpec);
                } else {
                    dimen = View.MeasureSpec.getSize(heightMeasureSpec);
                }
                int sumWidth = 0;
                int sumHeight = 0;
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setPadding(AndroidUtilities.dp(10.0f), 0, AndroidUtilities.dp(10.0f), 0);
                    if (z) {
                        child.measure(0, heightMeasureSpec);
                    } else {
                        child.measure(widthMeasureSpec, 0);
                    }
                    int childDimen = z ? child.getMeasuredWidth() : child.getMeasuredHeight();
                    sumHeight = Math.max(sumHeight, childDimen);
                    sumWidth += childDimen;
                }
                // Children share the space evenly only if they all fit
                boolean fit = sumWidth <= dimen && ((float) sumHeight) < ((float) dimen) / ((float) getChildCount());
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    LayoutParams param = (LayoutParams) child.getLayoutParams();
                    child.setPadding(AndroidUtilities.dp(10.0f), 0, AndroidUtilities.dp(10.0f), 0);
                    // Shared space uses size 0 with weight 1; otherwise wrap content (-2) with no
                    // weight. Padding is set again so the final measure sees it.
                    if (fit) {
                        if (z) {
                            param.width = 0;
                        } else {
                            param.height = 0;
                        }
                        param.weight = 1.0f;
                    } else {
                        if (z) {
                            param.width = -2;
                        } else {
                            param.height = -2;
                        }
                        param.weight = 0.0f;
                    }
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
        }
    }

    /**
     * Mode 0 draws the highlight before the children so it sits behind them. Visibility animates
     * toward 1 while a tab is selected, and the position toward selectedIndex, or fallbackIndex
     * when none is. At position 1.25 the rectangle lies 25% of the way from child 1 to child 2,
     * tone item 1 gets fraction 0.75 and item 2 gets 0.25.
     */
    @Override
    public final void dispatchDraw(Canvas canvas) {
        switch (this.mode) {
            case 0:
                TabStrip tabStrip = (TabStrip) this.container;
                float visibility;
                if (tabStrip.visibilityAnimator == null) {
                    visibility = 1.0f;
                } else {
                    // Without an animator, visibility stays at 1 and the position at 0.
                    visibility = tabStrip.visibilityAnimator.set(false, tabStrip.selectedIndex >= 0 ? 1.0f : 0.0f);
                }
                float position;
                if (tabStrip.positionAnimator == null) {
                    position = 0.0f;
                } else {
                    position = tabStrip.positionAnimator.set(false, tabStrip.selectedIndex < 0 ? tabStrip.fallbackIndex : tabStrip.selectedIndex);
                }
                int tryFrom = (int) Math.floor((double) position);
                int tryTo = (int) Math.ceil((double) position);
                float fraction = position - tryFrom;
                if (tryFrom >= 0 && tryFrom < getChildCount()) {
                    View child = getChildAt(tryFrom);
                    this.firstBounds.set((float) child.getLeft(), (float) child.getTop(), (float) child.getRight(), (float) child.getBottom());
                }
                if (tryTo >= 0 && tryTo < getChildCount()) {
                    View child2 = getChildAt(tryTo);
                    this.secondBounds.set((float) child2.getLeft(), (float) child2.getTop(), (float) child2.getRight(), (float) child2.getBottom());
                }
                AndroidUtilities.lerpRect(this.firstBounds, this.secondBounds, fraction, this.indicatorBounds);
                // Alpha is 0.1 times visibility, and nothing is drawn at visibility 0.
                this.paint.setColor(Theme.multAlpha(visibility * 0.1f, Theme.getColor(Theme.indicatorColorKey, this.theme)));
                if (visibility > 0.0f) {
                    canvas.drawRoundRect(this.indicatorBounds, (float) AndroidUtilities.dp(tabStrip.cornerRadius), (float) AndroidUtilities.dp(tabStrip.cornerRadius), this.paint);
                }
                for (int i = 0; i < getChildCount(); i++) {
                    View childAt = getChildAt(i);
                    if (childAt instanceof AiComposeToneItem) {
                        ((AiComposeToneItem) childAt).setColorFraction(false, Math.max(0.0f, 1.0f - Math.abs(((float) i) - position)) * visibility);
                    }
                }
                super.dispatchDraw(canvas);
                return;
            default:
                SegmentedControl progressDescriptionFormatter = (SegmentedControl) this.container;
                // Mode 1 always shows the highlight at full alpha with a 14dp radius. The floor
                // and ceiling are clamped with labels.length and 0 as bounds, and the range checks
                // still skip an index equal to labels.length.
                float active = progressDescriptionFormatter.positionAnimator.set(false, progressDescriptionFormatter.selectedIndex);
                int labelStart = (int) Math.floor((double) active);
                int labelEnd = (int) Math.ceil((double) active);
                TextView[] labels = progressDescriptionFormatter.labels;
                labelStart = Utilities.clamp(labelStart, labels.length, 0);
                labelEnd = Utilities.clamp(labelEnd, labels.length, 0);
                // Leaves only the fraction between the two labels, for example 2.4 becomes 0.4
                // between labels 2 and 3.
                active -= (float) labelStart;
                if (labelStart >= 0 && labelStart < labels.length) {
                    View label = labels[labelStart];
                    // getX and getY include any translation, so the highlight follows labels that
                    // are being animated.
                    this.firstBounds.set(label.getX(), label.getY(), label.getX() + ((float) label.getWidth()), label.getY() + ((float) label.getHeight()));
                }
                if (labelEnd >= 0 && labelEnd < labels.length) {
                    View label2 = labels[labelEnd];
                    this.secondBounds.set(label2.getX(), label2.getY(), label2.getX() + ((float) label2.getWidth()), label2.getY() + ((float) label2.getHeight()));
                }
                AndroidUtilities.lerpRect(this.firstBounds, this.secondBounds, active, this.indicatorBounds);
                this.paint.setColor(Theme.multAlpha(0.1f, Theme.getColor(Theme.indicatorColorKey, this.theme)));
                canvas.drawRoundRect(this.indicatorBounds, (float) AndroidUtilities.dp(14.0f), (float) AndroidUtilities.dp(14.0f), this.paint);
                super.dispatchDraw(canvas);
                return;
        }
    }
}
