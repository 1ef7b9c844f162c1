/*
 * Draws a list row with a title, an optional colored dot and an optional divider. The title is
 * single-line, ellipsized at the end, and aligned to the current text direction; the dot sits on
 * the trailing side and the divider along the bottom. bind stores the text and both flags, and
 * enables drawing only when something must be painted. onMeasure fixes the height at 48dp, plus
 * one pixel when highlighted. applyEnabledState dims the title and the whole row to half alpha
 * when disabled, either directly or by adding animators for the caller to run.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class SwatchRowView extends FrameLayout {
    public static final int[] EMPTY_STATE_SET = {};
    public static final int[] EMPTY_FOCUS_STATE_SET = {};
    /**
     * Shared by every row and created by the first constructor; onDraw sets its color before each
     * dot, so no earlier color carries over.
     */
    public static Paint paint;
    public int color;
    public boolean highlighted;

    public final TextView titleView;

    public SwatchRowView(Context context, RenderHost renderHost) {
        super(context);
        if (paint == null) {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
        titleView = new TextView(context);
        ThemeUtils3.applyThemeColor(titleView, Theme.titleColorKey, renderHost);
        ViewUtils2.configureText(titleView, TypedValue.COMPLEX_UNIT_DIP, 16.0f, 1, 1);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity((LocaleController.isRTL ? Gravity.RIGHT: Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // In left-to-right layout, the 45dp right margin keeps the text clear of the dot, which
        // spans 23dp to 43dp from the right edge.
        addView(this.titleView, LayoutHelper.create(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, (LocaleController.isRTL? Gravity.RIGHT: Gravity.LEFT)|Gravity.TOP, 21.0f, 0.0f, 45.0f, 0.0f));
    }

    public final void applyEnabledState(ArrayList<Animator> list, boolean enabled) {
        setEnabled(enabled);
        // When a list is given, the alpha change is returned as animators and nothing changes
        // until the caller plays them; otherwise it applies at once.
        if(list != null) {
            ArrayList<Animator> arrayList = list;
            arrayList.add(ObjectAnimator.ofFloat(this.titleView, View.ALPHA, new float[]{this.isEnabled()? 1.0f: 0.5f}));
            arrayList.add(ObjectAnimator.ofFloat(this, View.ALPHA, new float[]{this.isEnabled()? 1.0f: 0.5f}));
        } else {
            this.titleView.setAlpha(this.isEnabled()? 1.0f: 0.5f);
            this.setAlpha(this.isEnabled()? 1.0f: 0.5f);
        }
    }

    /**
     * Switches the title to exactly two lines, ellipsized at the end of the second.
     */
    public final void setTwoLines() {
        titleView.setLines(2);
        titleView.setMaxLines(2);
        titleView.setSingleLine(false);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
    }

    public final void bind(int color2, String text, boolean highlighted2) {
        titleView.setText(text);
        highlighted = highlighted2;
        color = color2;
        // Drawing is only needed for the divider line or the color dot
        boolean willNotDraw = true;
        if(highlighted || color2 != 0) {
            willNotDraw = false;
        }
        // While this flag stays set, the view skips onDraw, so neither the dot nor the divider
        // would appear.
        setWillNotDraw(willNotDraw);
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if(highlighted) {
            // The divider sits on the last pixel row and is inset 20dp from the leading side.
            canvas.drawLine((float)(LocaleController.isRTL? 0: AndroidUtilities.dp(20.0f)), (float)(this.getMeasuredHeight() - 1), (float)(this.getMeasuredWidth() - (LocaleController.isRTL? AndroidUtilities.dp(20.0f): 0)), (float)(this.getMeasuredHeight() - 1), Theme.dividerPaint);
        }

        if(color != 0) {
            paint.setColor(color);
            // The dot has a 10dp radius, is centered vertically, and its center is 33dp from the
            // trailing edge.
            canvas.drawCircle((float)(LocaleController.isRTL? AndroidUtilities.dp(33.0f): this.getMeasuredWidth() - AndroidUtilities.dp(33.0f)), (float)(this.getMeasuredHeight() / 2), (float)AndroidUtilities.dp(10.0f), paint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to 48dp, or one pixel more when highlighted so the divider gets its
        // own row; the width keeps the parent's size but is made exact.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48.0f) + (highlighted? 1: 0), MeasureSpec.EXACTLY));
        // Custom theme colors are applied again on every measure, including on the shared divider
        // paint.
        if(Theme.hasCustomColors) {
            this.setBackgroundColor(Theme.rowBackgroundColor);
            this.titleView.setTextColor(Theme.rowTextColor);
            Theme.dividerPaint.setColor(Theme.dividerColor);
        }
    }
}
