/*
 * Header row with two animated labels laid along the bottom edge: a primary title on the start
 * side and a clickable secondary action on the end side. Which side is which follows
 * LocaleController.isRTL, read at construction and again on each text change. For accessibility,
 * the row presents itself as a heading TextView that carries the primary label's text.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.LayoutHelper;

public final class ToggleTextLayout extends FrameLayout {
    public final BadgeTextView primaryLabel;
    public final BadgeTextView secondaryLabel;

    /**
     * Sets the secondary label's text and sends its clicks to the given runnable through
     * ClickRunner in mode 2. The second setText argument is true in left-to-right layouts and
     * false in right-to-left ones.
     */
    public final void setActionText(String string, Runnable clickRunner) {
        boolean notRtl = !LocaleController.isRTL;
        BadgeTextView badgeTextView = this.secondaryLabel;
        badgeTextView.setText(string, notRtl, true);
        // A new listener is installed on each call, replacing the previous one.
        badgeTextView.setOnClickListener(new ClickRunner(clickRunner, (byte) 2));
    }

    /**
     * With resetFirst, any running animation on the primary label is cancelled first, and the
     * second setText argument follows the layout direction. Without resetFirst, that argument is
     * false.
     */
    public final void setToggled(String string, boolean resetFirst) {
        BadgeTextView badgeTextView = this.primaryLabel;
        boolean notRtl;
        if (resetFirst) {
            badgeTextView.cancelAnimation();
            notRtl = !LocaleController.isRTL;
        } else {
            notRtl = false;
        }
        badgeTextView.setText(string, notRtl, true);
    }

    public ToggleTextLayout(Context context) {
        super(context);
        this.primaryLabel = new BadgeTextView(context, true, true, false);
        BadgeTextView primary = this.primaryLabel;
        // The size is passed already converted from 15dp to pixels.
        primary.setTextSize(AndroidUtilities.dp(15.0f));
        primary.setTypeface(AndroidUtilities.getTypeface());
        // Both labels share this header text color key.
        int colorKey = Theme.headerTextColorKey;
        ThemeUtils3.setTextColorKey(primary, colorKey, null);
        // The primary label takes the start side: left in left-to-right layouts and right in
        // right-to-left ones. The secondary label below takes the opposite side.
        primary.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        // Matches the parent width at 20dp height, using the same margins as the secondary label.
        addView(primary, LayoutHelper.create(LayoutHelper.MATCH_PARENT, 20.0f, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.BOTTOM, 21.0f, 15.0f, 21.0f, 2.0f));
        this.secondaryLabel = new BadgeTextView(context, true, true, true);
        this.secondaryLabel.setAnimationProperties(0.45f, 250L, Interpolators2.DEFAULT);
        this.secondaryLabel.setTextSize(AndroidUtilities.dp(15.0f));
        ThemeUtils3.setTextColorKey(this.secondaryLabel, colorKey, null);
        this.secondaryLabel.setGravity(LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT);
        // Wrap-content width keeps the secondary label as wide as its text. Because both labels
        // sit in a FrameLayout, it is drawn over the end side of the full-width primary label.
        addView(this.secondaryLabel, LayoutHelper.create(LayoutHelper.WRAP_CONTENT, 20.0f, (LocaleController.isRTL ? Gravity.LEFT : Gravity.RIGHT) | Gravity.BOTTOM, 21.0f, 15.0f, 21.0f, 2.0f));
        // Marks the whole row as a heading for accessibility navigation.
        ViewCompat.setAccessibilityHeading(this, true);
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        // Reporting the TextView class makes accessibility services treat the row as text, and
        // only the primary label's text is spoken.
        info.setClassName("android.widget.TextView");
        info.setText(this.primaryLabel.getText());
    }

    // Forces the width to be measured exactly.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // The height spec passes through unchanged. For example, an AT_MOST width of 1080 becomes
        // EXACTLY 1080, so the row fills whatever width it is offered.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), heightMeasureSpec);
    }
}
