/*
 * Lays out one summary row: a title and a subtitle stacked in an inner layout on the left, and a
 * ValueTextView centered vertically on the right. Text colors come from Theme keys resolved
 * through the RenderHost. The optional divider paint also comes from it, with Theme.dividerPaint
 * as the fallback. onDraw adds a bottom divider line when showDivider is set. onMeasure forces the
 * row to fill the exact width it is offered. The formatter is a number format configured here for
 * use on the row's numeric text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class SummaryRowView extends FrameLayout {
    public final TextView titleView;
    public final TextView subtitleView;
    public final ValueTextView valueView;
    public final DecimalFormat formatter;
    public final RenderHost style;
    public boolean showDivider;

    public SummaryRowView(Context context, RenderHost renderHost) {
        super(context);
        this.style = renderHost;
        ViewGroup layout = StringFormat.createLinearLayout(context, 1);
        // The 130 dp right margin keeps the title and subtitle clear of the value view at the
        // right edge. The 17 dp left margin matches the divider inset.
        ViewGroup.LayoutParams params = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.FILL, 17.0f, 9.0f, 130.0f, 9.0f);
        addView(layout, params);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        ThemeUtils3.setTextColor(titleView, Theme.titleTextKey, renderHost);
        layout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        subtitleView = new TextView(context);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        ThemeUtils3.setTextColor(subtitleView, Theme.subtitleTextKey, renderHost);
        layout.addView(subtitleView, LayoutHelper.createLinearMargins(0.0f, 4.0f, 0.0f, 0.0f, LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        valueView = new ValueTextView(context);
        valueView.setTypeface(AndroidUtilities.getDefaultTypeface());
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        addView(valueView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0.0f, 0.0f, 18.0f, 0.0f));

        // With the US locale and these settings, 1234.5 formats as "1234.50" and 0.125 as "0.125":
        // at least two fraction digits, no grouping separators, and '.' as the decimal point.
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
        symbols.setDecimalSeparator('.');
        formatter = new DecimalFormat("#.##", symbols);
        formatter.setMinimumFractionDigits(2);
        formatter.setMaximumFractionDigits(12);
        formatter.setGroupingUsed(false);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showDivider) {
            Paint paint;
            // A style can supply its own divider paint. If the paint lookup returns null, nothing
            // is drawn.
            if (style != null) {
                paint = style.getPaint("paintDivider");
            } else {
                paint = Theme.dividerPaint;
            }
            if (paint != null) {
                float startX;
                float endX;
                // The 17 dp inset sits on the text's leading side: the left end in left-to-right
                // layouts and the right end in right-to-left ones.
                if (LocaleController.isRTL) {
                    startX = 0.0f;
                } else {
                    startX = AndroidUtilities.dp(17.0f);
                }
                if (LocaleController.isRTL) {
                    endX = getMeasuredWidth() - AndroidUtilities.dp(17.0f);
                } else {
                    endX = getMeasuredWidth();
                }
                // Drawing at height minus 1 keeps the line inside the view's bounds.
                canvas.drawLine(startX, getMeasuredHeight() - 1, endX, getMeasuredHeight() - 1, paint);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any width mode is replaced by EXACTLY at the offered size, so the row always takes the
        // full available width while the height spec passes through unchanged.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
