/*
 * Horizontal tab strip that draws three things around its children: a rounded pill behind grouped
 * tabs with an arrow at its end, a selection highlight that slides between tabs, and fading edges
 * where more content can scroll. The pill and arrow are drawn before super.dispatchDraw so they
 * sit under the tabs, and the highlight after so it sits over them. Selection ids live in the
 * shared ListController. This view updates its lastSelectedTopicId on every draw to detect
 * changes.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.Theme;

public final class TopicTabsView extends ChatRecyclerView {
    public Drawable arrowDrawable;
    public int arrowColor;
    public final SharedHelper edgeShadow = new SharedHelper((byte) 15);
    public final ListController state;
    public final AnimatedValue leftArrowAnimator;
    public final AnimatedValue rightArrowAnimator;
    public final Paint selectionPaint;
    public final RectF selectionRect;
    public final AnimatedValue selectionAnimator;
    public final Paint pillPaint;

    public TopicTabsView(ListController listController, Activity activity, int i, TopicListBuilder topicListBuilder, TopicSelectionCallbacks topicSelectionCallbacks, TopicSelectionCallbacks topicSelectionCallbacks2, RenderHost resourcesProvider) {
        super(activity, i, 0, false, topicListBuilder, topicSelectionCallbacks, topicSelectionCallbacks2, resourcesProvider);
        this.state = listController;
        // The left and right animators follow whether the list can scroll each way, and their
        // values become the fade strengths at the edges.
        this.leftArrowAnimator = new AnimatedValue(320L, this, Interpolators2.DEFAULT);
        this.rightArrowAnimator = new AnimatedValue(320L, this, Interpolators2.DEFAULT);
        this.selectionRect = new RectF();
        this.selectionPaint = new Paint(1);
        this.selectionAnimator = new AnimatedValue(420L, this, Interpolators2.DEFAULT);
        this.pillPaint = new Paint(1);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        boolean canScrollLeft = canScrollHorizontally(-1);
        float leftAlpha = this.leftArrowAnimator.animateTo(canScrollLeft);
        boolean canScrollRight = canScrollHorizontally(1);
        float rightAlpha = this.rightArrowAnimator.animateTo(canScrollRight);
        boolean hasEdges = leftAlpha > 0.0f || rightAlpha > 0.0f;
        if (hasEdges) {
            // A layer is saved only when an edge fade will be drawn. The two restore calls at the
            // end undo this layer and the later save, so both must stay guarded by hasEdges
            // together.
            canvas.saveLayerAlpha(0.0f, 0.0f, getWidth(), getHeight(), 255, 31);
        }
        // Horizontal span covered by the grouped tabs, drawn as one pill behind them.
        float pillLeft = getWidth();
        float pillRight = 0.0f;
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof TopicTabItem) {
                TopicTabItem topicTabItem = (TopicTabItem) childAt;
                if (topicTabItem.grouped) {
                    if (pillLeft > topicTabItem.getX()) {
                        pillLeft = topicTabItem.getX();
                        getChildAdapterPosition(topicTabItem);
                    }
                    if (pillRight < topicTabItem.getX() + topicTabItem.getWidth()) {
                        pillRight = topicTabItem.getX() + topicTabItem.getWidth();
                        getChildAdapterPosition(topicTabItem);
                    }
                }
            }
        }
        RenderHost serviceMessageResourcesProvider = this.resourcesProvider;
        if (pillRight > pillLeft) {
            int pillColor = Theme.multAlpha(0.06f, Theme.getColor(Theme.key_tabPill, serviceMessageResourcesProvider));
            Paint paint = this.pillPaint;
            paint.setColor(pillColor);
            RectF rectF = AndroidUtilities.rectTmp;
            // The pill is inset 1dp on each side and is 28dp tall, centred vertically in the view.
            rectF.set(pillLeft + AndroidUtilities.dp(1.0f), (getHeight() - AndroidUtilities.dp(28.0f)) / 2.0f, pillRight - AndroidUtilities.dp(1.0f), (AndroidUtilities.dp(28.0f) + getHeight()) / 2.0f);
            canvas.drawRoundRect(rectF, AndroidUtilities.dp(14.0f), AndroidUtilities.dp(14.0f), paint);
            if (this.arrowDrawable == null) {
                // Loaded once and mutated so the colour filter set below stays on this copy, not
                // on the shared resource drawable.
                this.arrowDrawable = getContext().getResources().getDrawable(R.drawable.receipt_arrow).mutate();
            }
            int arrowTint = Theme.getColor(Theme.key_tabArrow, serviceMessageResourcesProvider);
            // The filter is rebuilt only when the themed arrow colour changes between draws.
            if (arrowColor != arrowTint) {
                this.arrowDrawable.setColorFilter(new PorterDuffColorFilter(arrowTint, PorterDuff.Mode.SRC_IN));
                arrowColor = arrowTint;
            }
            // The arrow is a 10dp box, from 17dp to 7dp left of the pill's right end and from 10dp
            // to 20dp below its top; rectF still holds the pill rect here.
            this.arrowDrawable.setBounds((int) ((AndroidUtilities.dp(-17.0f) + pillRight)), (int) ((rectF.top + AndroidUtilities.dp(10.0f))), (int) ((pillRight + AndroidUtilities.dp(-7.0f))), (int) ((rectF.top + AndroidUtilities.dp(20.0f))));
            this.arrowDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
        long lastSelectedTopicId = this.state.lastSelectedTopicId;
        long selectedTopicId = this.state.selectedTopicId;
        // On a change, the old id becomes previousTopicId and the selection animator is set to 0,
        // so the highlight starts at the old tab. The id is copied right after, so this fires only
        // on the first draw after each change.
        if (lastSelectedTopicId != selectedTopicId) {
            this.state.previousTopicId = lastSelectedTopicId;
            this.selectionAnimator.setValue(true, 0.0f);
        }
        this.state.lastSelectedTopicId = this.state.selectedTopicId;
        View selectedView = null;
        View previousView = null;
        for (int i2 = 0; i2 < getChildCount(); i2++) {
            View childAt2 = getChildAt(i2);
            if (childAt2 instanceof TopicTabItem) {
                TopicTabItem topicTabItem = (TopicTabItem) childAt2;
                // Hidden tabs are skipped, so a hidden selected or previous tab leaves its view
                // null.
                if (!topicTabItem.hidden) {
                    if (topicTabItem.getTopicId() == this.state.selectedTopicId) {
                        selectedView = topicTabItem;
                    }
                    if (topicTabItem.getTopicId() == this.state.previousTopicId) {
                        previousView = topicTabItem;
                    }
                }
            }
        }
        if (selectedView != null) {
            float left = selectedView.getX() + AndroidUtilities.dp(1.0f);
            float top = selectedView.getY() + AndroidUtilities.dp(4.0f);
            float right = selectedView.getX() + selectedView.getWidth() - AndroidUtilities.dp(1.0f);
            // Height comes from the strip, not the tab: the highlight runs from 4dp below the
            // tab's top to 4dp short of the strip height below it.
            float bottom = selectedView.getY() + getHeight() - AndroidUtilities.dp(4.0f);
            RectF rectF2 = this.selectionRect;
            rectF2.set(left, top, right, bottom);
            // If the previous tab is not among the current children, the highlight is drawn
            // straight at the selected tab.
            if (previousView != null) {
                // Slide the selection from the previously selected tab to the current one.
                RectF rectF3 = AndroidUtilities.rectTmp;
                rectF3.set(previousView.getX() + AndroidUtilities.dp(1.0f), previousView.getY() + AndroidUtilities.dp(4.0f), previousView.getX() + previousView.getWidth() - AndroidUtilities.dp(1.0f), previousView.getY() + getHeight() - AndroidUtilities.dp(4.0f));
                AndroidUtilities.lerp(rectF3, rectF2, this.selectionAnimator.setValue(false, 1.0f), rectF2);
            }
            // Theme selector colour at alpha 31 of 255.
            int selectionColor = ColorUtils2.withAlpha(Theme.getColor(Theme.key_tabSelector, serviceMessageResourcesProvider), 31);
            Paint paint2 = this.selectionPaint;
            paint2.setColor(selectionColor);
            canvas.drawRoundRect(rectF2, AndroidUtilities.dp(14.0f), AndroidUtilities.dp(14.0f), paint2);
        }
        if (hasEdges) {
            canvas.save();
            SharedHelper shadow = this.edgeShadow;
            if (leftAlpha > 0.0f) {
                RectF rectF4 = AndroidUtilities.rectTmp;
                rectF4.set(0.0f, 0.0f, AndroidUtilities.dp(12.0f), getHeight());
                shadow.drawFade(canvas, rectF4, 0, leftAlpha);
            }
            if (rightAlpha > 0.0f) {
                RectF rectF5 = AndroidUtilities.rectTmp;
                rectF5.set(getWidth() - AndroidUtilities.dp(12.0f), 0.0f, getWidth(), getHeight());
                shadow.drawFade(canvas, rectF5, 2, rightAlpha);
            }
            canvas.restore();
            canvas.restore();
        }
    }

    @Override
    public final Integer getSelectorColor(int index) {
        // Every item gets 0 as its selector colour.
        return 0;
    }
}
