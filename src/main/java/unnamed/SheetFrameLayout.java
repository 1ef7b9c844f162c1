/*
 * Root frame of a sheet whose owner supplies the views, sizes and flags it reads. onMeasure sets
 * the anchor view's top padding from the free height and item count, swallowing requestLayout
 * while it edits children; onLayout then has the owner update layout and scroll. onDraw paints the
 * shadow background, a rounded strip and a drag handle that follow the anchor's translation,
 * flattening corners as the sheet nears the action bar. A down touch above a computed line
 * dismisses the owner.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.Theme;

public final class SheetFrameLayout extends FrameLayout {
    public final ChatOwner owner;
    /**
     * Size from the last measure; a change in either dimension can trigger owner.updateState.
     */
    public int lastMeasuredHeight;
    public int lastMeasuredWidth;
    /**
     * Shared by every rounded rectangle in onDraw, so no RectF is created per frame.
     */
    public final RectF roundRect = new RectF();
    /**
     * True while onMeasure edits child params and padding; requestLayout is dropped during that
     * span so those edits queue no extra layout pass.
     */
    public boolean layoutPending = false;

    public SheetFrameLayout(ChatOwner dialog, Activity activity) {
        super(activity);
        this.owner = dialog;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A ScrollStateHandler sits under R.id.parent_tag only while attached; detaching clears
        // it.
        setTag(R.id.parent_tag, new ScrollStateHandler(this, (byte) 0));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setTag(R.id.parent_tag, null);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        ChatOwner dialog = this.owner;
        View anchorView = dialog.anchorView;
        HintView hintView = dialog.hintView;
        boolean compactMode = dialog.compact;
        // With at most one item, only the shadow from the bottom view's top, less the gap, down to
        // the bottom is drawn; 8 is View.GONE for the hint in compact mode.
        if (dialog.items.size() <= 1) {
            dialog.shadowDrawable.setBounds(0, (getMeasuredHeight() - dialog.bottomView.getMeasuredHeight()) - dialog.gap, getMeasuredWidth(), getMeasuredHeight());
            dialog.shadowDrawable.draw(canvas);
            if (compactMode) {
                hintView.setVisibility(8);
                return;
            }
        } else if (anchorView.getVisibility() == 0) {
            int handleOffset = AndroidUtilities.dp(13.0f);
            // The sheet top sits 13dp above maxTop minus the gap and moves with the anchor's
            // translationY.
            float baseTop = dialog.maxTop - dialog.gap - handleOffset;
            int top = (int) (anchorView.getTranslationY() + baseTop);
            if (compactMode) {
                top = (top - ActionBar.getCurrentActionBarHeight()) + AndroidUtilities.dp(10.0f);
            }
            int handleTop = AndroidUtilities.dp(20.0f) + top;
            int measuredHeight = getMeasuredHeight();
            int gap = dialog.gap;
            int bottom = AndroidUtilities.dp(15.0f) + measuredHeight + gap;
            float collapseProgress;
            float cornerProgress;
            // Past the action bar, collapseProgress rises from 0 to 1 over 17dp. Example in dp:
            // bar 56, top 48, gap 0 gives 8/17, about 0.47, so top and handle rise (56-17)*0.47,
            // about 18, and bottom drops as much.
            if (!compactMode && gap + top < ActionBar.getCurrentActionBarHeight()) {
                float range = AndroidUtilities.dp(4.0f) + handleOffset;
                collapseProgress = Math.min(1.0f, (ActionBar.getCurrentActionBarHeight() - top - dialog.gap) / range);
                int shift = (int) ((ActionBar.getCurrentActionBarHeight() - range) * collapseProgress);
                top -= shift;
                handleTop -= shift;
                bottom += shift;
                cornerProgress = 1.0f - collapseProgress;
            } else {
                collapseProgress = 0.0f;
                cornerProgress = 1.0f;
            }
            // The status bar offset fades with collapse: the full height at 0, none at 1.
            int statusOffset = (int) ((1.0f - collapseProgress) * AndroidUtilities.statusBarHeight);
            int shadowTop = top + statusOffset;
            int handleY = handleTop + statusOffset;
            dialog.shadowDrawable.setBounds(0, shadowTop, getMeasuredWidth(), bottom);
            dialog.shadowDrawable.draw(canvas);
            RectF roundRect = this.roundRect;
            // The 24dp strip is drawn only while partly collapsed, its 12dp corner radius
            // shrinking to 0 at full collapse.
            if (!compactMode && cornerProgress != 1.0f) {
                Theme.paint.setColor(Theme.getThemeColor(Theme.colorKeyA, dialog.themeIndex));
                float left = dialog.sidePadding;
                float rectTop = dialog.gap + shadowTop;
                float right = getMeasuredWidth() - dialog.sidePadding;
                int rectBase = dialog.gap + shadowTop;
                roundRect.set(left, rectTop, right, AndroidUtilities.dp(24.0f) + rectBase);
                canvas.drawRoundRect(roundRect, AndroidUtilities.dp(12.0f) * cornerProgress, AndroidUtilities.dp(12.0f) * cornerProgress, Theme.paint);
            }
            // The centered 36 by 4dp handle takes the theme color's alpha scaled by
            // cornerProgress, so it is not drawn at full collapse.
            if (!compactMode && cornerProgress != 0.0f) {
                int handleWidth = AndroidUtilities.dp(36.0f);
                roundRect.set((getMeasuredWidth() - handleWidth) / 2, handleY, (getMeasuredWidth() + handleWidth) / 2, AndroidUtilities.dp(4.0f) + handleY);
                int themeColor = Theme.getThemeColor(Theme.colorKeyB, dialog.themeIndex);
                int alpha = Color.alpha(themeColor);
                Theme.paint.setColor(themeColor);
                Theme.paint.setAlpha((int) (alpha * 1.0f * cornerProgress));
                canvas.drawRoundRect(roundRect, AndroidUtilities.dp(2.0f), AndroidUtilities.dp(2.0f), Theme.paint);
            }
            // Compact mode shows the hint and moves it and the title by the same offset: mapRange
            // over progress between 6dp and titleTop plus 20dp, less the hint's top, never
            // negative.
            if (compactMode) {
                hintView.setVisibility(0);
                int titleTop = shadowTop - AndroidUtilities.statusBarHeight - dialog.gap;
                float to = AndroidUtilities.dp(20.0f) + titleTop;
                float from = AndroidUtilities.dp(6.0f);
                float translation = Math.max(0.0f, ViewUtils2.mapRange(1.0f, dialog.progress, from, to) - hintView.getTop());
                hintView.setTranslationY(translation);
                dialog.titleView.setTranslationY(translation);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Only action 0 (down) is examined, and only once maxTop is set and the hint is fully
        // transparent.
        if (event.getAction() == 0) {
            ChatOwner dialog = this.owner;
            if (dialog.maxTop != 0 && dialog.hintView.getAlpha() == 0.0f) {
                // With an empty itemList, a touch more than 191dp above the bottom, or 243dp when
                // neither tall nor keepTop, dismisses and consumes the gesture.
                if (dialog.itemList.size() <= 0) {
                    float y = event.getY();
                    int measuredHeight = getMeasuredHeight();
                    int dp = 191;
                    if (!this.owner.isTall() && !this.owner.keepTop) {
                        dp = 191 + 52;
                    }
                    if (y < measuredHeight - AndroidUtilities.dp(dp)) {
                        this.owner.dismiss();
                        return true;
                    }
                    return super.onInterceptTouchEvent(event);
                }
                // With entries, the cutoff is 12dp below maxTop.
                if (event.getY() < this.owner.maxTop + AndroidUtilities.dp(12.0f)) {
                    this.owner.dismiss();
                    return true;
                }
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout, so the owner sees the children's new positions.
        this.owner.updateLayout();
        this.owner.updateScroll();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ChatOwner dialog = this.owner;
        View view = dialog.bottomView;
        View contentView = dialog.contentView;
        View view2 = dialog.anchorView;
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int size2 = View.MeasureSpec.getSize(widthMeasureSpec);
        // Only a real size change, with a tagged contentView, calls updateState(false, false); the
        // stored size is updated on any change.
        if (size != this.lastMeasuredHeight || size2 != this.lastMeasuredWidth) {
            if (contentView.getTag() != null) {
                dialog.updateState(false, false);
            }
            this.lastMeasuredWidth = size2;
            this.lastMeasuredHeight = size;
        }
        // Set before padding and params are edited and cleared just before super.onMeasure.
        this.layoutPending = true;
        // The bottom view is VISIBLE (0) unless hidden or locked, then INVISIBLE (4), keeping its
        // space; the shadow matches it.
        view.setVisibility(!dialog.hidden && !dialog.locked ? 0 : 4);
        dialog.shadowView.setVisibility(view.getVisibility());
        // Anchor and title sit below the action bar and status bar, and the content's negative
        // margin cancels this view's top padding.
        int availableHeight = size - getPaddingTop();
        ((FrameLayout.LayoutParams) view2.getLayoutParams()).topMargin = ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight;
        ((FrameLayout.LayoutParams) dialog.titleView.getLayoutParams()).topMargin = ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight;
        ((FrameLayout.LayoutParams) contentView.getLayoutParams()).topMargin = -getPaddingTop();
        boolean tall = dialog.isTall();
        int extra = 52;
        // Estimated sheet height: 179dp, plus 52dp when neither tall nor keepTop, plus 56dp per
        // item and the gap once there are two or more.
        int dp = AndroidUtilities.dp(179 + (!tall && !dialog.keepTop ? 52 : 0));
        if (dialog.items.size() > 1) {
            int gap = dialog.gap;
            int count = dialog.items.size();
            dp += AndroidUtilities.dp(56.0f) * count + gap;
        }
        int topPadding;
        if (!dialog.compactMode && !dialog.locked) {
            // Top padding is the height left above the estimate plus 8dp; if the estimate fills
            // the height, 3.5/5 of it is used. Example: 1000px with estimate 1200px uses 700,
            // leaving 300 plus 8dp.
            int freeSpace = availableHeight - (dp >= availableHeight ? (int) ((availableHeight / 5) * 3.5f) : dp);
            topPadding = AndroidUtilities.dp(8.0f) + freeSpace;
            int reserved;
            if (!dialog.isTall() && !dialog.keepTop) {
                reserved = 52;
            } else {
                reserved = 0;
            }
            reserved += 329;
            // Capped so at least 329dp, or 381dp when neither tall nor keepTop, stays below the
            // padding, then floored at 0.
            if (topPadding > availableHeight - AndroidUtilities.dp(reserved)) {
                if (dialog.isTall() || dialog.keepTop) {
                    extra = 0;
                }
                extra += 329;
                topPadding = availableHeight - AndroidUtilities.dp(extra);
            }
            if (topPadding < 0) {
                topPadding = 0;
            }
        } else {
            topPadding = AndroidUtilities.dp(8.0f);
        }
        // noPadding overrides every case with zero.
        if (dialog.noPadding) {
            topPadding = 0;
        }
        // Written only on change; bottom padding is zeroed when compactMode and locked are both
        // set.
        if (view2.getPaddingTop() != topPadding) {
            view2.setPadding(0, topPadding, 0, (dialog.compactMode && dialog.locked) ? 0 : view2.getPaddingBottom());
        }
        this.layoutPending = false;
        // 1073741824 is MeasureSpec.EXACTLY, so the height is forced to the given size whatever
        // the incoming mode.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(size, 1073741824));
        getMeasuredHeight();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // While touchDisabled, touches are reported as unhandled and go to the parent.
        return !this.owner.touchDisabled && super.onTouchEvent(event);
    }

    @Override
    public final void requestLayout() {
        // Requests arriving while onMeasure edits children are dropped, so measuring cannot
        // schedule another layout.
        if (this.layoutPending) {
            return;
        }
        super.requestLayout();
    }
}
