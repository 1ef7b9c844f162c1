package unnamed;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public abstract class IconTextRow5 {
    /** Builds a row with a tinted 24x24 icon on the left and a title above a subtitle to its right. */
    public static FrameLayout createIconTextRow(Activity activity, RenderHost resourcesProvider, int iconRes, int iconColor, String title, String subtitle) {
        FrameLayout container = new FrameLayout(activity);
        ImageView imageView = new ImageView(activity);
        // SRC_IN keeps only the drawable's opaque shape and paints it in iconColor, so the icon's
        // own colors are replaced.
        imageView.setColorFilter(new PorterDuffColorFilter(iconColor, PorterDuff.Mode.SRC_IN));
        imageView.setImageResource(iconRes);
        container.addView(imageView, LayoutHelper.createFrame(24, 24.0f, Gravity.TOP | Gravity.LEFT, 0.0f, 8.0f, 0.0f, 0.0f));
        LinearLayout textContainer = new LinearLayout(activity);
        // Vertical, which stacks the title above the subtitle.
        textContainer.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(activity);
        titleView.setTextColor(Theme.getColor(Theme.primaryTextKey, resourcesProvider));
        // Only the title gets this typeface; the subtitle keeps the default one.
        titleView.setTypeface(AndroidUtilities.getTypeface());
        // The unit is raw pixels, so the sp result is applied with no further scaling. The
        // subtitle uses the same size.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.sp(14.0f));
        titleView.setText(title);
        textContainer.addView(titleView, LayoutHelper.createLinear(0.0f, 2.6f, 0.0f, 0.0f, LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        TextView subtitleView = new TextView(activity);
        subtitleView.setTextColor(Theme.getColor(Theme.secondaryTextKey, resourcesProvider));
        subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AndroidUtilities.sp(14.0f));
        subtitleView.setText(subtitle);
        textContainer.addView(subtitleView, LayoutHelper.createLinear(0.0f, 2.6f, 0.0f, 0.0f, LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        container.addView(textContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.FILL_HORIZONTAL, 41.0f, 0.0f, 0.0f, 0.0f));
        return container;
    }
}
