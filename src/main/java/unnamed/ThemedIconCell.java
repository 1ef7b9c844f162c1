/*
 * Row of an optional icon and an animated label, measured at full width and 50dp tall. onLayout
 * centers the label vertically and mirrors both views for right-to-left locales, and updateColors
 * tints the icon's BackgroundDrawable layers from two theme keys, caching the last drawable and
 * colors to skip repeat work. addColorKeys reports those same keys. iconView and textView must be
 * set before the row is measured, because both are used without null checks.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.HashSet;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.AnimatedTextView;

public final class ThemedIconCell extends FrameLayout implements ColorKeyProvider {
    /**
     * Last applied colors, which updateColors compares to skip tints that have not changed.
     */
    public int cachedColor;
    public int cachedSecondaryColor;
    public BackgroundDrawable drawable;

    public ImageView iconView;
    public AnimatedTextView textView;

    @Override
    public final void addColorKeys(HashSet hashSet) {
        hashSet.add(Theme.iconCellBackgroundKey);
        hashSet.add(Theme.iconCellIconKey);
    }

    public ThemedIconCell(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        ImageView imageView = this.iconView;
        AnimatedTextView animatedTextView = this.textView;
        // Centers the text vertically: a 150px row with 40px text gives a top of 55.
        int textHeight = (bottom - top - animatedTextView.getTextHeight()) / 2;
        int textLeft = AndroidUtilities.dp(23.0f);
        if (LocaleController.isRTL) {
            // In RTL the text sits against the right edge, inset 64dp to clear a visible icon or
            // 23dp without one; in LTR it starts at 64dp or 23dp in the same way.
            textLeft = (getMeasuredWidth() - animatedTextView.getMeasuredWidth()) - AndroidUtilities.dp(imageView.getVisibility() == View.VISIBLE ? 64.0f : 23.0f);
        } else if (imageView.getVisibility() == View.VISIBLE) {
            textLeft = AndroidUtilities.dp(64.0f);
        }
        animatedTextView.layout(textLeft, textHeight, animatedTextView.getMeasuredWidth() + textLeft, animatedTextView.getMeasuredHeight() + textHeight);
        // The icon sits 20dp from the leading edge at the top, and since it is measured exactly
        // 50dp tall it fills the row height.
        int iconLeft = !LocaleController.isRTL ? AndroidUtilities.dp(20.0f) : (right - left) - imageView.getMeasuredWidth() - AndroidUtilities.dp(20.0f);
        imageView.layout(iconLeft, 0, imageView.getMeasuredWidth() + iconLeft, imageView.getMeasuredHeight());
    }

    @Override
    public final void updateColors() {
        BackgroundDrawable backgroundDrawable;
        ImageView imageView = this.iconView;
        if (imageView != null) {
            try {
                // Only a BackgroundDrawable is tinted, and any other drawable leaves the colors
                // untouched.
                if ((imageView.getDrawable() instanceof BackgroundDrawable) && (backgroundDrawable = (BackgroundDrawable) imageView.getDrawable()) != null) {
                    int color = Theme.getColor(null, Theme.iconCellBackgroundKey, false);
                    int secondaryColor = Theme.getColor(null, Theme.iconCellIconKey, false);
                    // The work runs only when the drawable or either color has changed since the
                    // last call.
                    if (backgroundDrawable != this.drawable || color != this.cachedColor || secondaryColor != this.cachedSecondaryColor) {
                        this.drawable = backgroundDrawable;
                        this.cachedColor = color;
                        this.cachedSecondaryColor = secondaryColor;
                        Drawable drawable = this.drawable.background;
                        if (drawable != null) {
                            // MULTIPLY scales each layer's pixels by the theme color.
                            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
                        }
                        Drawable drawable2 = this.drawable.icon;
                        if (drawable2 != null) {
                            drawable2.setColorFilter(new PorterDuffColorFilter(secondaryColor, PorterDuff.Mode.MULTIPLY));
                        }
                        imageView.invalidate();
                    }
                }
            } catch (Exception e) {
                // Failures are logged rather than thrown, so a bad drawable does not break the
                // theme update.
                Logger2.error(e);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(widthMeasureSpec);
        boolean android_utilities = AndroidUtilities.isTablet;
        // The label's width spec is built by ActionNames.measureSpec from 94, the row width and
        // AT_MOST, and its height is fixed at 20dp.
        int textWidthSpec = ActionNames.measureSpec(94.0f, size, View.MeasureSpec.AT_MOST);
        this.textView.measure(textWidthSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(20.0f), View.MeasureSpec.EXACTLY));
        this.iconView.measure(View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(50.0f), View.MeasureSpec.EXACTLY));
        // Reports the full offered width and a fixed 50dp height, whatever the spec mode.
        setMeasuredDimension(size, AndroidUtilities.dp(50.0f));
    }
}
