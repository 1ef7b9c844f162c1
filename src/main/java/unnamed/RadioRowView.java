/*
 * Row with a radio button at the leading edge, a single-line title and an optional subtitle
 * beneath. The constructor builds all three children with theme colours from renderHost, and
 * mirrors gravity and side margins when LocaleController.isRTL is set. bind sets the title, hides
 * the subtitle and sets the checked state. onMeasure fills the parent width and sizes the height
 * from paddingDp and the subtitle. Accessibility services see the whole row as one checkable radio
 * button.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.Components.RadioButton;

public final class RadioRowView extends FrameLayout {
    public final RadioButton radio;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Base row height before the subtitle is added; onMeasure passes it to AndroidUtilities.dp.
     */
    public byte paddingDp = 50;

    public RadioRowView(Context context, RenderHost renderHost) {
        super(context);
        RadioButton radioButton = new RadioButton(context);
        this.radio = radioButton;
        // The radio is sized 20 dp inside its 22 by 22 dp layout box.
        radioButton.setSize(AndroidUtilities.dp(20.0f));
        // Its unchecked and checked colours come from the two theme keys, looked up through
        // renderHost.
        ThemeUtils3.bindRadioColors(radioButton, Theme.key_radioBackground, Theme.key_radioBackgroundChecked, renderHost);
        // When LocaleController.isRTL is set, RIGHT replaces LEFT and the side margins swap.
        addView(radioButton, LayoutHelper.create(22, 22.0f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 18, 14.0f, LocaleController.isRTL ? 18 : 0, 0.0f));

        TextView textView = new TextView(context);
        this.titleView = textView;
        ThemeUtils3.applyTextColor(textView, Theme.F5, renderHost);
        // When Theme.fixedColorsEnabled is set, Theme.fixedRadioTitleColor overrides the themed title colour.
        if (Theme.fixedColorsEnabled) textView.setTextColor(Theme.fixedRadioTitleColor);
        ViewUtils2.configureText(textView, TypedValue.COMPLEX_UNIT_DIP, 16.0f, 1, 1);
        // Single line, so a long title does not grow the fixed row height.
        textView.setSingleLine(true);
        textView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The 51 dp leading margin clears the radio: its 18 dp margin plus 22 dp width is 40,
        // leaving an 11 dp gap.
        addView(textView, LayoutHelper.create(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 21 : 51, 13.0f, LocaleController.isRTL ? 51 : 21, 0.0f));

        TextView textView2 = new TextView(context);
        this.subtitleView = textView2;
        ThemeUtils3.applyTextColor(textView2, Theme.key_windowBackgroundWhiteGrayText, renderHost);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        textView2.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // GONE, so the subtitle adds no height until made visible.
        textView2.setVisibility(View.GONE);
        // 37 dp from the top puts the subtitle under the title, which starts at 13; the side
        // margins match the title's.
        addView(textView2, LayoutHelper.create(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 21 : 51, 37.0f, LocaleController.isRTL ? 51 : 21, 0.0f));
    }

    public final void updateRadio(int first, int second) {
        // Passes both colours to the radio unchanged.
        radio.setColor(first, second);
    }

    public final void bind(CharSequence title, boolean checked) {
        titleView.setText(title);
        // Always hidden here, so a row reused after showing a subtitle returns to the base height
        // on its next measure.
        subtitleView.setVisibility(View.GONE);
        radio.setChecked(checked, false);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // Reported as a checkable RadioButton, checked according to radio.checked.
        accessibilityNodeInfo.setClassName("android.widget.RadioButton");
        accessibilityNodeInfo.setCheckable(true);
        // Checked follows radio.checked at the moment the node is built.
        accessibilityNodeInfo.setChecked(radio.checked);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example at density 2: paddingDp 50 gives 100 px, and a visible 40 px subtitle adds 40
        // plus 8, for 148 px.
        TextView textView = this.subtitleView;
        if (textView.getVisibility() == View.VISIBLE) {
            // Measured only when visible, with an exact width of the row minus 72 dp and the
            // parent's height spec as given; at density 2, a 400 px row leaves 256 px.
            textView.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec) - AndroidUtilities.dp(72.0f), View.MeasureSpec.EXACTLY), heightMeasureSpec);
        }
        // The height is AndroidUtilities.dp(paddingDp), plus the subtitle height and
        // AndroidUtilities.dp(4) when the subtitle is visible.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp((float) this.paddingDp) + (textView.getVisibility() == View.VISIBLE ? textView.getMeasuredHeight() + AndroidUtilities.dp(4.0f) : 0), View.MeasureSpec.EXACTLY));
    }
}
