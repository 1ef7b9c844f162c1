/*
 * Lays out one list row. A single-line text fills the cell, a 50 dp icon sits at the left and,
 * when one is asked for, a switch sits at the right. updateLayout works out the text and icon
 * margins from whether the icon is visible, the offset and the left padding, so each setter that
 * changes these calls it. onDraw draws the optional divider starting at the same left edge as the
 * text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.Switch;

/**
 * A list row with a text, an optional icon on the left and, when made with one, a switch on the
 * right; a divider can be drawn under it.
 */
public class ButtonCell extends FrameLayout {

    /**
     * Null when built through the two shorter constructors.
     */
    public final RenderHost resourcesProvider;
    public final TextView textView;
    public final ImageView imageView;
    public final Switch checkBox;
    /**
     * In dp. Used as the text's left margin when there is no icon, its right margin when there is
     * no switch, and the divider's start.
     */
    private final int leftPadding;
    private final float density;
    /**
     * In dp, and added to both the icon's and the text's left margins.
     */
    private int offset;
    private boolean needDivider;
    private final Paint dividerPaint = new Paint();

    public ButtonCell(Context context) {
        // Defaults: 23 dp padding, normal (non-dialog) text colour and no switch.
        this(23, null, context, false, false);
    }

    public ButtonCell(int leftPadding, Context context, boolean dialog) {
        this(leftPadding, null, context, dialog, false);
    }

    public ButtonCell(int leftPadding, RenderHost resourcesProvider, Context context, boolean dialog, boolean needCheck) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        this.leftPadding = leftPadding;
        density = context.getResources().getDisplayMetrics().density;
        setMinimumHeight(dp(50));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // Dialog rows take the dialog item text colour key.
        textView.setTextColor(Theme.getColor(dialog ? Theme.keyItemText : Theme.key_windowBackgroundWhiteBlackText, resourcesProvider));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(Theme.key_windowBackgroundWhiteGrayIcon, resourcesProvider), PorterDuff.Mode.SRC_IN));
        // The icon starts hidden. updateLayout reads this visibility to place the text.
        imageView.setVisibility(GONE);
        addView(imageView, new LayoutParams(dp(50), dp(50), Gravity.START | Gravity.CENTER_VERTICAL));

        // Without needCheck the switch is null. getCheckBox then returns null, and setChecked and
        // isChecked check for it.
        if (needCheck) {
            checkBox = new Switch(context, resourcesProvider);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            params.rightMargin = dp(21);
            addView(checkBox, params);
        } else {
            checkBox = null;
        }
        // FrameLayout skips onDraw by default, so without this call the divider would never be
        // drawn.
        setWillNotDraw(false);
        // Has to run after both children are added, because it casts their layout params.
        updateLayout();
    }

    private int dp(float value) {
        // Rounds up: at density 2.625, 23 dp is 60.375 px and becomes 61.
        return (int) Math.ceil(density * value);
    }

    private void updateLayout() {
        boolean hasIcon = imageView.getVisibility() == VISIBLE;
        LayoutParams textParams = (LayoutParams) textView.getLayoutParams();
        // With an icon at offset 0, the text starts at 68 dp, to the right of the 50 dp icon.
        // Without an icon it starts at leftPadding, for example 23 dp.
        textParams.leftMargin = dp(hasIcon ? 68 + offset : leftPadding);
        // Keeps 70 dp free on the right for the switch and its 21 dp margin.
        textParams.rightMargin = dp(checkBox != null ? 70 : leftPadding);
        LayoutParams iconParams = (LayoutParams) imageView.getLayoutParams();
        iconParams.leftMargin = dp(offset);
        requestLayout();
    }

    public TextView getTextView() {
        return textView;
    }

    public Switch getCheckBox() {
        return checkBox;
    }

    public void setText(CharSequence text, boolean divider) {
        textView.setText(text);
        // Hiding the icon makes updateLayout move the text back to leftPadding.
        imageView.setVisibility(GONE);
        needDivider = divider;
        updateLayout();
        // updateLayout only requests a layout, so this redraw is what shows a change to the
        // divider.
        invalidate();
    }

    public void setTextAndIcon(int iconRes, CharSequence text, boolean divider) {
        textView.setText(text);
        imageView.setImageResource(iconRes);
        imageView.setVisibility(VISIBLE);
        needDivider = divider;
        updateLayout();
        invalidate();
    }

    public void setIconAndText(int iconRes, CharSequence text, boolean divider) {
        setTextAndIcon(iconRes, text, divider);
    }

    public void setIconText(int iconRes, CharSequence text, boolean divider) {
        setTextAndIcon(iconRes, text, divider);
    }

    /** Colours the icon and the text by theme keys; a negative key leaves that one as it is. */
    public void setColors(int iconKey, int textKey) {
        if (iconKey >= 0) {
            imageView.setColorFilter(new PorterDuffColorFilter(Theme.getColor(iconKey, resourcesProvider), PorterDuff.Mode.SRC_IN));
        }
        if (textKey >= 0) {
            textView.setTextColor(Theme.getColor(textKey, resourcesProvider));
        }
    }

    /** Moves the icon and the text right by the given dp. */
    public void setOffset(int offset) {
        this.offset = offset;
        // Only the margins change, so no redraw is requested here.
        updateLayout();
    }

    public void setChecked(boolean checked) {
        if (checkBox != null) {
            // Does nothing on a row without a switch.
            checkBox.setChecked(checked, true);
        }
    }

    public boolean isChecked() {
        // A row without a switch always reports false.
        return checkBox != null && checkBox.isChecked();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (needDivider) {
            // The colour is read on every draw, so a theme change shows at the next redraw.
            dividerPaint.setColor(Theme.getColor(Theme.key_divider, resourcesProvider));
            // Uses the same rule as updateLayout, so the divider starts under the text.
            float left = dp(imageView.getVisibility() == VISIBLE ? 68 + offset : leftPadding);
            // A one-pixel line along the bottom edge that runs to the right edge.
            canvas.drawRect(left, getMeasuredHeight() - 1, getMeasuredWidth(), getMeasuredHeight(), dividerPaint);
        }
    }
}
