/*
 * Scroll container of a bottom sheet: it hosts the sheet's content view, draws the sheet's shadow
 * background behind it and sets its own top padding so the content starts at a chosen height.
 * Layout, scroll and translation changes all call sheet.updateLayout so the sheet can follow. A
 * touch-down above the content dismisses the sheet, and a touch lock on the sheet disables
 * scrolling. paddingLocked ties onMeasure to requestLayout so that changing the padding during
 * measure does not request another layout.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import org.telegram.messenger.AndroidUtilities;

public final class BottomSheetScrollView extends NestedScrollView {
    /**
     * True only while onMeasure changes the padding, so requestLayout is skipped for that change.
     */
    public boolean paddingLocked;
    public final BottomSheetDialog2 sheet;

    public BottomSheetScrollView(BottomSheetDialog2 bottomSheetDialog2, Activity activity) {
        super(activity, null);
        this.sheet = bottomSheetDialog2;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        BottomSheetDialog2 bottomSheetDialog2 = this.sheet;
        int i = bottomSheetDialog2.contentTop - bottomSheetDialog2.backgroundPaddingTop;
        // The background's top follows the content top in scroll coordinates, e.g. contentTop 300,
        // backgroundPaddingTop 20, scroll 50 and no translation give 330.
        int scrollY = (int) ((getScrollY() + i) - getTranslationY());
        Drawable drawable = bottomSheetDialog2.shadowDrawable;
        int measuredWidth = getMeasuredWidth();
        // The shadow reaches 19dp below the content's bottom.
        drawable.setBounds(0, scrollY, measuredWidth, bottomSheetDialog2.contentView.getMeasuredHeight() + scrollY + bottomSheetDialog2.backgroundPaddingTop + AndroidUtilities.dp(19.0f));
        drawable.draw(canvas);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN; a contentTop of 0 turns the dismiss check off.
        if (motionEvent.getAction() == 0) {
            BottomSheetDialog2 bottomSheetDialog2 = this.sheet;
            // A touch above the sheet's content closes it
            if (bottomSheetDialog2.contentTop != 0 && motionEvent.getY() < bottomSheetDialog2.contentTop) {
                bottomSheetDialog2.dismiss();
                return true;
            }
        }
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        this.sheet.updateLayout();
    }

    @Override
    public final void onMeasure(int i, int i2) {
        int size = View.MeasureSpec.getSize(i2);
        BottomSheetDialog2 bottomSheetDialog2 = this.sheet;
        measureChildWithMargins(bottomSheetDialog2.contentView, i, 0, i2, 0);
        int measuredHeight = bottomSheetDialog2.contentView.getMeasuredHeight();
        // The default padding is three fifths of the height, e.g. 1000 gives padding 600 and 400
        // pixels of content shown.
        int i4 = size / 5 * 3;
        int i5 = size - i4;
        // Tall content starts partially visible; short content sits at the bottom
        if (!bottomSheetDialog2.fitContent && measuredHeight - i5 >= AndroidUtilities.dp(90.0f)) {
            // At density 1, size 1000 and content 800: 800 >= 590, so i6 = 400 + 108 = 508, and
            // 400 < 508 makes the padding 1000 - 508 = 492.
            if (measuredHeight >= AndroidUtilities.dp(90.0f) + (size / 2)) {
                int i6 = measuredHeight / 2 + AndroidUtilities.dp(108.0f);
                if (i5 < i6) {
                    i4 = size - i6;
                }
            } else {
                i4 = size - measuredHeight;
            }
        } else {
            i4 = size - measuredHeight;
        }
        // Content taller than the view would give negative padding, so it is clamped to 0.
        i4 = Math.max(0, i4);
        if (getPaddingTop() != i4) {
            this.paddingLocked = true;
            setPadding(0, i4, 0, 0);
            this.paddingLocked = false;
        }
        // 1073741824 is MeasureSpec.EXACTLY, so the view always takes the full given height.
        super.onMeasure(i, View.MeasureSpec.makeMeasureSpec(size, 1073741824));
    }

    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        super.onScrollChanged(i, i2, i3, i4);
        this.sheet.updateLayout();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        BottomSheetDialog2 bottomSheetDialog2 = this.sheet;
        // While the sheet is touch-locked, no touch reaches the scroll handling.
        if (bottomSheetDialog2.touchLocked) {
            return false;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void requestLayout() {
        if (this.paddingLocked) {
            return;
        }
        super.requestLayout();
    }

    @Override
    public final void setTranslationY(float f) {
        super.setTranslationY(f);
        this.sheet.updateLayout();
    }
}
