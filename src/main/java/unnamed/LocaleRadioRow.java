/*
 * Draws a fixed-height list row with a radio button at the start edge and a title and subtitle
 * beside it, holding a LanguagePack for callers to read back. Every child's gravity and margins
 * are mirrored when LocaleController.isRTL is set. Text colors come from Theme, or from its
 * override colors when useOverrideColors is on. drawDivider links measuring and drawing: onMeasure
 * adds one pixel of height for it and onDraw paints the divider in that last pixel row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadioButton;

public final class LocaleRadioRow extends FrameLayout {
    /**
     * Read by both onMeasure and onDraw, so a change only fully shows after a new measure pass.
     */
    public boolean drawDivider;
    /**
     * Never assigned in this class. Callers set it directly and read it back through
     * getCurrentLocale.
     */
    public LanguagePack locale;

    /**
     * Matches the 62dp start margin of the text views. The divider starts 3dp earlier, at 59dp.
     */
    public final byte startPadding;
    public final RadioButton radioButton;
    public final TextView titleView;
    public final TextView subtitleView;

    public LocaleRadioRow(Context context) {
        super(context);
        this.startPadding = 62;

        // onDraw paints with Theme.dividerPaint, so the shared theme resources are created here if
        // they are still missing.
        if (Theme.dividerPaint == null) {
            Theme.createCommonResources(context);
        }

        // FrameLayout skips onDraw by default. Clearing this flag lets the divider be painted.
        setWillNotDraw(false);

        this.radioButton = new RadioButton(context);
        this.radioButton.setSize(AndroidUtilities.dp(20.0f));
        ThemeUtils3.bindRadioColors(this.radioButton, Theme.radioColorKey, Theme.radioCheckedColorKey, null);
        boolean rtl = LocaleController.isRTL;
        // A 22dp square, vertically centered, 20dp in from whichever edge isRTL selects.
        addView(this.radioButton, LayoutHelper.createFrame(22, 22.0f,
                (rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL,
                rtl ? 0 : 20, 0.0f, rtl ? 20 : 0, 0.0f));

        this.titleView = new TextView(context);
        ThemeUtils3.bindTextColor(this.titleView, Theme.textColorKey, null);
        this.titleView.setTextColor(Theme.useOverrideColors ? Theme.overrideTextColor
                : Theme.getColor(null, Theme.textColorKey, false));
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        this.titleView.setSingleLine(true);
        this.titleView.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // isRTL is read again before each addView. The margins swap so the text keeps 62dp on the
        // radio side and 23dp on the other.
        rtl = LocaleController.isRTL;
        // In the 60dp row, the 17dp bottom margin gives the title the top 43dp, centered near
        // 21.5dp. The subtitle below gets a 20dp top margin, giving it 20dp to 60dp, centered at
        // 40dp.
        addView(this.titleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT,
                (rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP,
                rtl ? 23 : 62, 0.0f, rtl ? 62 : 23, 17.0f));

        this.subtitleView = new TextView(context);
        ThemeUtils3.bindTextColor(this.subtitleView, Theme.secondaryTextColorKey, null);
        this.subtitleView.setTextColor(Theme.useOverrideColors ? Theme.overrideSecondaryTextColor
                : Theme.getColor(null, Theme.secondaryTextColorKey, false));
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        this.subtitleView.setSingleLine(true);
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        this.subtitleView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        rtl = LocaleController.isRTL;
        addView(this.subtitleView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT,
                (rtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP,
                rtl ? 23 : 62, 20, rtl ? 62 : 23, 0.0f));
    }

    public LanguagePack getCurrentLocale() {
        return this.locale;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (this.drawDivider) {
            // The line runs along the last pixel row (height - 1). In LTR it spans from 59dp to
            // the full width; in RTL it spans from 0 to the width minus 59dp.
            canvas.drawLine(
                    LocaleController.isRTL ? 0
                            : AndroidUtilities.dp(this.startPadding - 3), (float) (getMeasuredHeight() - 1),
                    (float) (getMeasuredWidth()
                            - (LocaleController.isRTL ? AndroidUtilities.dp(this.startPadding - 3) : 0)),
                    (float) (getMeasuredHeight() - 1),
                    Theme.dividerPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is forced to exactly the offered size whatever its mode. Height is 60dp, plus 1px
        // when the divider is on; at density 2 that is 120px or 121px.
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(
                        AndroidUtilities.dp(60.0f) + (this.drawDivider ? 1 : 0), MeasureSpec.EXACTLY));
    }
}
