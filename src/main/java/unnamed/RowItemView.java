/*
 * One list row with an icon at the start, a title with an optional arrow, and a value text at the
 * end, mirrored when LocaleController.isRTL is set. The constructor builds the whole view tree
 * once, and callers fill the public views. needDivider adds a bottom divider drawn in onDraw.
 * onMeasure forces the row to 48dp high.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class RowItemView extends FrameLayout {
    public final ImageView iconView;
    public final ImageView arrowView;
    public final TextView textView;
    public final TextView valueTextView;
    /**
     * Read only in onDraw.
     */
    public boolean needDivider;

    /**
     * Colors come from theme keys applied through ThemeUtils3 rather than from fixed values.
     */
    public RowItemView(RowListScreen parent, Context context) {
        super(context);
        ThemeUtils3.applyBackgroundColor(Theme.backgroundColorKey, null, this);
        this.iconView = new ImageView(context);
        boolean isRTL = LocaleController.isRTL;
        this.iconView.setScaleType(ImageView.ScaleType.CENTER);
        // The icon sits on the start side.
        addView(this.iconView, LayoutHelper.createFrame(28, 28.0f, (isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 18.0f, 0.0f, 18.0f, 0.0f));
        LinearLayout rowLayout = new LinearLayout(context);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The title block gets width 0 and weight 2 out of this sum of 2, so it takes all the
        // width left after the value text, which wraps its content; a long title is therefore
        // ellipsized before the value is squeezed.
        rowLayout.setWeightSum(2.0f);
        addView(rowLayout, LayoutHelper.createFrame(-1.0f, -2.0f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 64.0f, 0.0f, 20.0f, 0.0f));
        LinearLayout titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        if (LocaleController.isRTL) {
            titleLayout.setGravity(Gravity.RIGHT);
        }
        titleLayout.setWeightSum(2.0f);
        TextView textView = new TextView(context);
        this.textView = textView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        ThemeUtils3.applyTextColor(this.textView, Theme.textColorKey, null);
        // A title longer than its space is cut to one line ending in an ellipsis.
        this.textView.setEllipsize(TextUtils.TruncateAt.END);
        this.textView.setSingleLine();
        this.textView.setLines(1);
        ImageView arrowView = new ImageView(context);
        this.arrowView = arrowView;
        arrowView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        this.arrowView.setImageResource(2131230888);
        ThemeUtils3.applyColorFilter(this.arrowView, Theme.textColorKey, null, PorterDuff.Mode.MULTIPLY);
        // Shifts the arrow down by 1dp relative to the text.
        this.arrowView.setTranslationY((float) AndroidUtilities.dp(1.0f));
        // GONE: the arrow takes no space by default.
        this.arrowView.setVisibility(View.GONE);
        // Children are added in opposite order for RTL, so the arrow follows the title in reading
        // direction.
        if (LocaleController.isRTL) {
            titleLayout.addView(this.arrowView, LayoutHelper.createLinear(16, 16, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 3, 0, 0, 0));
            titleLayout.addView(this.textView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        } else {
            titleLayout.addView(this.textView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            titleLayout.addView(this.arrowView, LayoutHelper.createLinear(16, 16, Gravity.CENTER_VERTICAL, 3, 0, 0, 0));
        }
        TextView valueTextView = new TextView(context);
        this.valueTextView = valueTextView;
        valueTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        ThemeUtils3.applyTextColor(this.valueTextView, Theme.valueTextColorKey, null);
        // Value text is right-aligned in LTR and left-aligned in RTL.
        this.valueTextView.setGravity(LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT);
        // The value likewise follows the title in reading direction: at the right in LTR, at the
        // left in RTL.
        if (LocaleController.isRTL) {
            rowLayout.addView(this.valueTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
            rowLayout.addView(titleLayout, LayoutHelper.createLinearWeighted(0, LayoutHelper.WRAP_CONTENT, 2.0f, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
            return;
        }
        rowLayout.addView(titleLayout, LayoutHelper.createLinearWeighted(0, LayoutHelper.WRAP_CONTENT, 2.0f, Gravity.CENTER_VERTICAL));
        rowLayout.addView(this.valueTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    /**
     * The divider runs along the last pixel row and leaves 64dp free on the start side: at density
     * 2, a 720px-wide row draws from x=128 to 720 in LTR and from 0 to 592 in RTL.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.needDivider) {
            canvas.drawLine(LocaleController.isRTL ? 0.0f : (float) AndroidUtilities.dp(64.0f), (float) (getMeasuredHeight() - 1), (float) (getMeasuredWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(64.0f) : 0)), (float) (getMeasuredHeight() - 1), Theme.dividerPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always 48dp, and the width is the
        // offered size whatever the incoming mode.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(48.0f), View.MeasureSpec.EXACTLY));
    }
}
