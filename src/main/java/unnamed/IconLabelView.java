/*
 * Builds a row with a 24dp themed icon at the left and, to its right, a vertical column holding
 * title and subtitle text. Colors come from theme keys through the given RenderHost. update()
 * replaces icon, title and subtitle together, while setText() changes only the subtitle.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class IconLabelView extends FrameLayout {

    public final ImageView icon;
    public final TextView titleView;
    public final TextView subtitleView;

    public IconLabelView(RenderHost host, Context context, boolean shortText) {
        super(context);
        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.CENTER);
        int themeColor = Theme.keyPrimaryText;
        ThemeUtils3.setIconTint(icon, themeColor, host, PorterDuff.Mode.SRC_IN);

        addView(icon, LayoutHelper.createFrameLayoutParams(24, 24, Gravity.TOP | Gravity.LEFT, 20, 11.46f, 0, 0));

        LinearLayout llResetDevice = new LinearLayout(context);
        llResetDevice.setOrientation(LinearLayout.VERTICAL);
        // The column starts 64dp from the left, clear of the icon, which sits at 20dp and is 24dp
        // wide; shortText shrinks its top and bottom margins from 9.8dp to 2dp and 4dp.
        addView(llResetDevice, LayoutHelper.createFrameLayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, 64, shortText ? 2 : 9.8f, 24, shortText ? 4 : 9.8f));
        titleView = new TextView(context);
        ThemeUtils3.setTextColor(titleView, themeColor, host);

        titleView.setTypeface(AndroidUtilities.getDefaultTypeface());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // The subtitle view is the result of ActionNames.createSubtitle, which receives the
        // column, the title view and the title's layout params; the view is then styled here and
        // added to the column.
        subtitleView = ActionNames.createSubtitle(llResetDevice, titleView, LayoutHelper.createLinearLayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0, 0, 1), context);

        ThemeUtils3.setTextColor(subtitleView, Theme.keySecondaryText, host);
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        llResetDevice.addView(subtitleView, LayoutHelper.createLinearLayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0, 0, 0));
    }

    public final void update(int resId, CharSequence title, CharSequence subtitle) {
        icon.setImageResource(resId);
        titleView.setText(title);
        subtitleView.setText(subtitle);
    }

    public void setText(CharSequence subtitle){
        subtitleView.setText(subtitle);
    }


}
