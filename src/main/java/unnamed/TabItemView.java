/*
 * Builds one row with an optional icon on a coloured background, a title column, and a value label
 * that shows either as a plain value or as a bold counter badge. bind fills the row in one call.
 * setUnreadMode switches the value styling, and updateColors reapplies theme colours through the
 * given RenderHost, or through the global theme when it is null. The row is mirrored for
 * right-to-left locales and measured to a fixed height.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class TabItemView extends LinearLayout implements ColorKeyProvider {

    public final ImageView iconView;
    public final FrameLayout iconContainer;
    public final IconBackgroundDrawable iconBackground;
    public final TextView titleView;
    public final TextView valueView;
    public final RenderHost resourceProvider;
    public final boolean compact;
    /**
     * Starts false, so the constructor's setUnreadMode(true) call passes the change check and
     * applies the counter styling.
     */
    public boolean unreadMode;

    public TabItemView(RenderHost themeDelegate, Context context, boolean compactMode) {
        super(context);
        this.resourceProvider = themeDelegate;
        this.compact = compactMode;
        setOrientation(HORIZONTAL);
        iconContainer = new FrameLayout(context);
        IconBackgroundDrawable iconBackground = new IconBackgroundDrawable((byte) 1);
        this.iconBackground = iconBackground;
        iconContainer.setBackground(iconBackground);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        iconContainer.addView(iconView, LayoutHelper.createFrame(24, 24, Gravity.CENTER));
        LinearLayout titleLayout = StringFormat.createLinearLayout(context, VERTICAL);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Adds the title to the column and returns a new value view.
        valueView = ActionNames.addAndCreateTextView(titleLayout, titleView, LayoutHelper.createLinearMargins(0, 0, 0, 0, LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT), context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinWidth(AndroidUtilities.dp(20.66F));
        valueView.setPadding(AndroidUtilities.dp(6.33F), 0, AndroidUtilities.dp(6.33F), 0);
        // This 16 dp size is replaced by 13 dp when setUnreadMode(true) runs at the end of the
        // constructor.
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // For RTL the children are added in reverse order with the margins on the other side, so
        // the icon sits on the right and the value on the left.
        if (LocaleController.isRTL) {
            addView(valueView, LayoutHelper.createLinearHorizontal(13.33F, 0));
            // Width 0 with weight 1 lets the title column take whatever space the icon and value
            // leave. Compact mode narrows the gap beside the icon from 16 to 12.
            addView(titleLayout, LayoutHelper.createLinearWeighted(0, LayoutHelper.WRAP_CONTENT, 1f, Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, 20, 0, compact ? 12 : 16, 0));
            addView(iconContainer, LayoutHelper.createLinear(28, 28, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, compact ? 9 : 14, 0));
        } else {
            addView(iconContainer, LayoutHelper.createLinear(28, 28, Gravity.LEFT | Gravity.CENTER_VERTICAL, compact ? 9 : 14, 0, 0, 0));
            addView(titleLayout, LayoutHelper.createLinearWeighted(0, LayoutHelper.WRAP_CONTENT, 1f, Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, compact ? 12 : 16, 0, 20, 0));
            addView(valueView, LayoutHelper.createLinearHorizontal(0, 13.33F));
        }
        // updateColors runs while unreadMode is still false, so the value first gets plain colours
        // and no background; setUnreadMode(true) then overrides both.
        updateColors();
        setUnreadMode(true);
    }

    public final void bind(int backgroundColor, int backgroundColorDark, int iconResId, CharSequence title, CharSequence value, boolean unread) {
        // An icon id of 0 hides the icon container and shifts the title right by 2 dp; any other
        // id shows it with no shift.
        boolean hasIcon = iconResId != 0;
        iconContainer.setVisibility(hasIcon ? VISIBLE : GONE);
        titleView.setTranslationX(!hasIcon ? AndroidUtilities.dp(2) : 0);
        iconBackground.setColors(backgroundColor, backgroundColorDark);
        iconView.setImageResource(iconResId);
        setTitle(title);
        setValue(value);
        setUnreadMode(unread);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setValue(CharSequence value) {
        // Null or empty text hides the value label. The text is set either way, so the label holds
        // the current value even while hidden.
        boolean visible = !TextUtils.isEmpty(value);
        valueView.setVisibility(visible ? VISIBLE : GONE);
        valueView.setText(value);
    }

    @Override
    public final void updateColors() {
        titleView.setTextColor(Theme.getColor(Theme.keyTitleText, resourceProvider));
        int valueColor = Theme.getColor(unreadMode ? Theme.keyCounterText : Theme.keyValueText, resourceProvider);
        valueView.setTextColor(valueColor);
        valueView.setBackground(unreadMode ? Theme.createRoundRectDrawable(AndroidUtilities.dp(10.33F), Theme.getColor(Theme.keyCounterBackground, resourceProvider)) : null);
        // The icon background's dark flag comes from the RenderHost's isEnabled() when one is
        // given, otherwise from the current global theme.
        boolean isDark = resourceProvider != null ? resourceProvider.isEnabled() : Theme.currentTheme.isDark();
        iconBackground.dark = isDark;
    }

    /**
     * Reports only the title and counter-background keys; the value text colour keys are not
     * added.
     */
    @Override
    public final void addColorKeys(HashSet list) {
        list.add(Theme.keyTitleText);
        list.add(Theme.keyCounterBackground);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken exactly from the parent's size whatever its mode. Height is fixed at 50
        // dp, or 44 dp in compact mode, and heightMeasureSpec is ignored.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(compact ? 44 : 50), MeasureSpec.EXACTLY));
    }

    public void setUnreadMode(boolean unread) {
        // Work is done only on a change, so repeating the current mode leaves the styling as it
        // is; updateColors is the call that refreshes colours.
        if (unreadMode != unread) {
            unreadMode = unread;
            float textSize = unread ? 13 : 16;
            valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
            valueView.setTypeface(unread ? AndroidUtilities.getBoldTypeface() : null);
            int key = unread ? Theme.keyCounterText : Theme.keyValueText;
            // Unread mode shows a 13 dp bold counter on a rounded counter background; read mode
            // shows a 16 dp regular value with no background.
            ThemeUtils3.bindTextColor(valueView, key, resourceProvider);
            valueView.setBackground(unread ? Theme.createRoundRectDrawable(AndroidUtilities.dp(10.33F), Theme.getColor(Theme.keyCounterBackground, resourceProvider)) : null);
        }
    }
}
