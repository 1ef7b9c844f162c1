package unnamed;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.RecyclerListView;

/**
 * Gives views the colours of the current theme by colour key: text, link and highlight colours,
 * backgrounds, and colour filters on images and drawables. A null resources provider means the
 * app's theme.
 */
public class ThemeUtils3 {

    public static int color(int key, RenderHost resourcesProvider) {
        return Theme.getColor(key, resourcesProvider);
    }

    // --- text colour ---
    public static void apply(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(color(key, resourcesProvider));
    }
    public static void applyColor(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(color(key, resourcesProvider));
    }
    public static void applyStyle(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(color(key, resourcesProvider));
    }
    public static void applyTextColor(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(color(key, resourcesProvider));
    }
    public static void applyThemeColor(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(color(key, resourcesProvider));
    }
    public static void bindTextColor(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(color(key, resourcesProvider));
    }
    public static void setTextColor(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(color(key, resourcesProvider));
    }
    public static void setTextColorKey(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(color(key, resourcesProvider));
    }
    public static void setSecondaryTextColor(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(color(key, resourcesProvider));
    }
    public static void tintText(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setTextColor(color(key, resourcesProvider));
    }

    // --- link and highlight colours ---
    public static void bindLinkColor(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setLinkTextColor(color(key, resourcesProvider));
    }
    public static void setLinkColor(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setLinkTextColor(color(key, resourcesProvider));
    }
    public static void setLinkColorKey(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setLinkTextColor(color(key, resourcesProvider));
    }
    public static void setLinkTextColor(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setLinkTextColor(color(key, resourcesProvider));
    }
    public static void setHighlightColorKey(TextView textView, int key, RenderHost resourcesProvider) {
        textView.setHighlightColor(color(key, resourcesProvider));
    }

    // --- background colour ---
    public static void applyBackground(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(color(key, resourcesProvider));
    }
    public static void applyBackgroundColor(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(color(key, resourcesProvider));
    }
    public static void applyTheme(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(color(key, resourcesProvider));
    }
    public static void applyThemeBackground(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(color(key, resourcesProvider));
    }
    public static void bindBackgroundColor(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(color(key, resourcesProvider));
    }
    public static void setBackground(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(color(key, resourcesProvider));
    }
    public static void setBackgroundColor(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(color(key, resourcesProvider));
    }
    public static void setDividerColor(int key, RenderHost resourcesProvider, View view) {
        view.setBackgroundColor(color(key, resourcesProvider));
    }
    public static void applyThemeColor(RecyclerListView listView, int key, RenderHost resourcesProvider) {
        listView.setBackgroundColor(color(key, resourcesProvider));
    }

    // --- image colour filter ---
    public static void applyColor(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void applyColorFilter(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void applyTint(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void bindColorFilter(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void bindIconColor(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void bindImageColor(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void bindImageTint(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void setIconTint(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void setImageColor(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void setImageTint(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void setImageTintKey(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void setTintColor(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void tint(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }
    public static void tintImage(ImageView imageView, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        imageView.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
    }

    // --- a view's drawable tinted, the view redrawn ---
    public static void applyBackground(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        tintDrawable(view, drawable, key, resourcesProvider, mode);
    }
    public static void applyColorFilter(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        tintDrawable(view, drawable, key, resourcesProvider, mode);
    }
    public static void applyDrawableColor(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        tintDrawable(view, drawable, key, resourcesProvider, mode);
    }
    public static void applyTint(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        tintDrawable(view, drawable, key, resourcesProvider, mode);
    }
    public static void bindDrawableColor(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        tintDrawable(view, drawable, key, resourcesProvider, mode);
    }
    public static void setDrawableColorKey(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        tintDrawable(view, drawable, key, resourcesProvider, mode);
    }

    private static void tintDrawable(View view, Drawable drawable, int key, RenderHost resourcesProvider, PorterDuff.Mode mode) {
        drawable.setColorFilter(new PorterDuffColorFilter(color(key, resourcesProvider), mode));
        view.invalidate();
    }
}
