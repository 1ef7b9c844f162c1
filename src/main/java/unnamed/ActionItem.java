/*
 * Builds a padded FrameLayout with an icon on the left, a vertical text column beside it and, when
 * checkType is non-zero, a non-interactive CheckBox on the right. A second text line and a
 * right-side icon are created only on first use. Colours start from theme keys read once in the
 * constructor and then change through the setters, which skip equal colours and push new ones to
 * every existing child. updateBackground builds the selector from the stored selector colour and
 * the fixed top and bottom flags.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

/**
 * One row of a popup menu: an icon, a text (with an optional second line) and, for check rows, a
 * check mark at the end. The first and last rows of a menu get rounded selector corners.
 */
public class ActionItem extends FrameLayout {

    public final ImageView iconView;
    public final TextView textView;
    public TextView subtextView;
    public CheckBox checkView;
    public ImageView rightIcon;
    private final LinearLayout textLayout;
    /**
     * Kept so setChecked can resolve the check tint against the same theme source.
     */
    private final RenderHost resourcesProvider;
    private final boolean top;
    private final boolean bottom;
    /**
     * Cached so setters can compare before repainting, and so the subtext and right icon, created
     * later, pick up the current colours.
     */
    private int textColor;
    private int iconColor;
    private int selectorColor;

    public ActionItem(Context context, boolean top, boolean bottom) {
        // A plain row with no check mark and no theme source.
        this(0, null, context, top, bottom);
    }

    /** @param checkType 0 for a plain row, otherwise the row carries a check mark */
    public ActionItem(int checkType, RenderHost resourcesProvider, Context context, boolean top, boolean bottom) {
        super(context);
        this.resourcesProvider = resourcesProvider;
        this.top = top;
        this.bottom = bottom;
        textColor = Theme.getColor(Theme.keyMenuItemText, resourcesProvider);
        iconColor = Theme.getColor(Theme.keyMenuItemIcon, resourcesProvider);
        selectorColor = Theme.getColor(Theme.keyMenuItemBackground, resourcesProvider);
        setPadding(AndroidUtilities.dp(18), 0, AndroidUtilities.dp(18), 0);
        // Rows are at least 196dp wide, so short labels do not narrow the menu below that.
        setMinimumWidth(AndroidUtilities.dp(196));

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER);
        // MULTIPLY tints the icon drawable with iconColor; setIconColor replaces this filter
        // rather than editing it.
        iconView.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.MULTIPLY));
        addView(iconView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 40, Gravity.CENTER_VERTICAL | Gravity.LEFT));

        textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textView = new TextView(context);
        textView.setLines(1);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textLayout.addView(textView);
        addView(textLayout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT));

        // Only check rows get a CheckBox; it is neither clickable nor focusable, so taps reach the
        // row itself and the box only shows state.
        if (checkType != 0) {
            checkView = new CheckBox(context);
            checkView.setClickable(false);
            checkView.setFocusable(false);
            addView(checkView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
        }
        updateBackground();
    }

    public void setTextAndIcon(CharSequence text, int icon) {
        textView.setText(text);
        if (icon != 0) {
            iconView.setImageResource(icon);
            iconView.setVisibility(View.VISIBLE);
            // 43dp of start padding moves the text past the icon; 32dp of end padding on check
            // rows keeps the text clear of the check box.
            textLayout.setPadding(AndroidUtilities.dp(43), 0, checkView != null ? AndroidUtilities.dp(32) : 0, 0);
        } else {
            // INVISIBLE keeps the icon view in place, but with the start padding at 0 the text
            // begins at the row's left edge.
            iconView.setVisibility(View.INVISIBLE);
            textLayout.setPadding(0, 0, checkView != null ? AndroidUtilities.dp(32) : 0, 0);
        }
    }

    /** An icon at the row's end (e.g. an arrow to a submenu); 0 removes it. */
    public void setRightIcon(int icon) {
        if (rightIcon == null) {
            // Removing an icon that was never created does nothing, so the view is built only when
            // an icon is first set.
            if (icon == 0) {
                return;
            }
            rightIcon = new ImageView(getContext());
            rightIcon.setScaleType(ImageView.ScaleType.CENTER);
            rightIcon.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.MULTIPLY));
            // Created with the current iconColor, so a colour set earlier still applies.
            addView(rightIcon, LayoutHelper.createFrame(24, LayoutHelper.MATCH_PARENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
        }
        if (icon == 0) {
            rightIcon.setVisibility(View.GONE);
        } else {
            rightIcon.setImageResource(icon);
            rightIcon.setVisibility(View.VISIBLE);
        }
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** A second, smaller line under the text; null or empty hides it. */
    public void setSubtext(CharSequence text) {
        // Built once on the first call and appended under the main text; later calls reuse it.
        if (subtextView == null) {
            subtextView = new TextView(getContext());
            subtextView.setLines(1);
            subtextView.setSingleLine(true);
            subtextView.setEllipsize(TextUtils.TruncateAt.END);
            subtextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            // The text colour with its alpha scaled by 0.6; setTextColor recomputes this when the
            // main colour changes.
            subtextView.setTextColor(Theme.multAlpha(0.6f, textColor));
            textLayout.addView(subtextView);
        }
        subtextView.setText(text);
        subtextView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setColors(int textColor, int iconColor) {
        setTextColor(textColor);
        setIconColor(iconColor);
    }

    public void setTextColor(int color) {
        // Equal colours return early, so repeated calls with the same colour leave the views
        // untouched.
        if (textColor != color) {
            textColor = color;
            textView.setTextColor(color);
            if (subtextView != null) {
                subtextView.setTextColor(Theme.multAlpha(0.6f, color));
            }
        }
    }

    public void setIconColor(int color) {
        if (iconColor != color) {
            iconColor = color;
            iconView.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            if (rightIcon != null) {
                rightIcon.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            }
        }
    }

    public void setSelectorColor(int color) {
        if (selectorColor != color) {
            selectorColor = color;
            updateBackground();
        }
    }

    /**
     * Does nothing on plain rows, where checkView is null; the tint is reapplied from the theme on
     * every call.
     */
    public void setChecked(boolean checked) {
        if (checkView != null) {
            checkView.setChecked(checked);
            checkView.setButtonTintList(ColorStateList.valueOf(Theme.getColor(Theme.keyMenuItemLink, resourcesProvider)));
        }
    }

    /**
     * Runs from the constructor and after each selector colour change; top and bottom are final,
     * so only the colour differs between calls.
     */
    private void updateBackground() {
        // The first and last rows round the selector to the menu's corners.
        setBackground(Theme.createSelectorDrawable(selectorColor, 0, top || bottom ? AndroidUtilities.dp(6) : -1));
    }
}
