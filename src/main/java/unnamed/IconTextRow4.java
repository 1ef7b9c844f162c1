/*
 * Builds a LaunchActivity row from an IconRowItem, with an outlined icon at the start edge and a
 * themed 15dp sans-serif label beside it. The icon takes its drawable and foreground from the
 * item. The label is set through StringFormat with resource 2131754104 and the item's localized
 * text as its single argument.
 */
package unnamed;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;
import org.telegram.ui.LaunchActivity;

public final class IconTextRow4 extends ThemedFrameLayout {
    public IconTextRow4(LaunchActivity context, IconRowItem action) {
        super(context, null);

        final OutlinedIconView avatarDrawable = new OutlinedIconView(getContext());
        final TextView textView = new TextView(getContext());

        // The icon spans 12 to 42dp from the start edge, so the label's 56dp start margin leaves a
        // 14dp gap between them.
        addView(avatarDrawable, LayoutHelper.createFrameParams(
                30,
                30,
                Gravity.START | Gravity.CENTER_VERTICAL,
                12,
                8,
                12,
                8
        ));
        textView.setGravity(Gravity.START);
        // The label gets its vertical spacing from 8dp padding, while the icon gets it from 8dp
        // margins.
        textView.setPadding(0, AndroidUtilities.dp(8), 0, AndroidUtilities.dp(8));
        ThemeUtils3.applyTextColor(textView, Theme.defaultTextKey, null);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        textView.setTypeface(Typeface.SANS_SERIF);
        addView(textView, LayoutHelper.createFrameParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
                Gravity.START | Gravity.CENTER_VERTICAL,
                56,
                0,
                16,
                0
        ));

        avatarDrawable.setImageDrawable(context.getDrawable(action.iconResId));

        // The paddings are passed in pixels, converted from 8dp and 24dp.
        avatarDrawable.setOuterPadding(AndroidUtilities.dp(8));
        avatarDrawable.setBackgroundOuterPadding(AndroidUtilities.dp(24));
        avatarDrawable.setForeground(action.iconForeground);

        StringFormat.setFormattedText(null, null, 2131754104, new Object[]{LocaleController.getString(action.textResId, null)}, textView);
    }
}
