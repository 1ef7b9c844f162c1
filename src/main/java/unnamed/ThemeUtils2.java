/*
 * Static helpers that read values from a Context's theme. They resolve attributes to resource ids
 * or colors, and build a themed wrapper context with a style chosen by a dark flag and a contrast
 * check. They also tint indeterminate progress bars and drawables according to the boolean
 * attribute read by isDarkTheme. createThemedContext and resolveStyleIdForTheme build on
 * resolveResourceAttr, isDarkTheme and pickContrastColor.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.widget.ProgressBar;

public abstract class ThemeUtils2 {
    /**
     * The tinted flag picks which attribute supplies the theme; if that attribute is absent,
     * themeResId is 0. When the wrapped theme also resolves a further attribute to a nonzero
     * resource, the context is wrapped once more in the style from resolveStyleIdForTheme.
     */
    public static ContextThemeWrapper createThemedContext(Context context, boolean tinted) {
        int themeResId = resolveResourceAttr(context, !tinted ? 2130968939 : 2130968621);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(context, themeResId);
        if (resolveResourceAttr(wrapper, 2130969291) != 0) {
            return new ContextThemeWrapper(
                    wrapper, resolveStyleIdForTheme(wrapper)
            );
        }
        return wrapper;
    }
    /**
     * Falls back to 0.5 when the theme defines no disabledAlpha.
     */
    public static float getDisabledAlpha(Context context) {
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(
                android.R.attr.disabledAlpha,
                outValue,
                true
        )) {
            return outValue.getFloat();
        }
        return 0.5f;
    }
    // White when it contrasts enough with the background, otherwise translucent black
    public static int pickContrastColor(Context context) {
        // Example: a ratio of 2.5 is below 3.0, so 0xDE000000 is returned.
        double contrast = ColorUtils2.contrastRatio(Color.WHITE, resolveColorAttr(context, 2130968856));
        return contrast >= 3.0 ? Color.WHITE : 0xDE000000;
    }

    public static int resolveColorAttr(Context context, int attrResId) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attrResId, value, true);
        // A reference to a color resource is looked up through Resources, while an inline color
        // comes back in data. An unresolved attribute returns the TypedValue's untouched data.
        if (value.resourceId != 0) {
            return context.getResources().getColor(value.resourceId);
        }
        return value.data;
    }

    public static int resolveStyleIdForTheme(Context context) {
        if (isDarkTheme(context)) {
            // Four styles, one for each pairing of the dark flag with the contrast color. The
            // translucent black from pickContrastColor is recognized by comparing values.
            if (pickContrastColor(context) == 0xDE000000) {
                return 2131886571;
            }
            return 2131886572;
        } else {
            if (pickContrastColor(context) == 0xDE000000) {
                return 2131886573;
            }
            return 2131886570;
        }
    }

    /**
     * Returns 0 when the attribute is absent. A present attribute holding an inline value also
     * yields resourceId 0.
     */
    public static int resolveResourceAttr(Context context, int attrResId) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attrResId, value, true)) {
            return value.resourceId;
        }
        return 0;
    }

    public static void applyIndeterminateTint(Context ctx, ProgressBar bar) {
        // Determinate bars are left untouched.
        if (!bar.isIndeterminate()) return;
        boolean dark = isDarkTheme(ctx);
        int color = ctx.getColor(dark
                ? 2131099842
                : 2131099841);
        bar.getIndeterminateDrawable()
                .setColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static boolean isDarkTheme(Context context) {
        TypedValue value = new TypedValue();
        // Counts as dark only when the attribute resolves and its data is nonzero; an absent
        // attribute means not dark.
        return context.getTheme().resolveAttribute(2130969092, value, true)
                && value.data != 0;
    }

    public static Drawable getTintedDrawable(Context context, int attrResId) {
        TypedArray attr = context.obtainStyledAttributes(new int[]{attrResId});
        // A missing attribute gives resource id 0 here. The TypedArray is recycled only after the
        // drawable has been read and tinted.
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(context, attr.getResourceId(0, 0));
        if (isDarkTheme(context)) {
            drawable.setTint(context.getColor(2131099850));
        }
        attr.recycle();
        return drawable;
    }
}
