package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.AlertDialog;

/**
 * Small shared helpers: the edges of a drawable centred on a point, option lists for dialogs, list
 * elements counted from either end, an icon view, and a dialog's confirm button.
 */
public abstract class AnimationMath {

    /** Left edge of the drawable centred on c: c less its width over divisor. */
    public static int centeredLeft(int divisor, int c, Drawable drawable) {
        return c - drawable.getIntrinsicWidth() / divisor;
    }

    public static int centeredTop(int divisor, int c, Drawable drawable) {
        return c - drawable.getIntrinsicHeight() / divisor;
    }

    public static int centeredRight(int divisor, int c, Drawable drawable) {
        return c + drawable.getIntrinsicWidth() / divisor;
    }

    public static int centeredBottom(int divisor, int c, Drawable drawable) {
        return c + drawable.getIntrinsicHeight() / divisor;
    }

    /** The position after moving at speed for the time, the speed being per divisor ms. */
    public static float integrate(float speed, float time, float divisor, float position) {
        return position + speed * time / divisor;
    }

    /** Adds an option's text (string res, or key) to items and its value (an action or icon) to values. */
    @SuppressWarnings("unchecked")
    public static void addOption(String key, int res, ArrayList items, int value, ArrayList values) {
        items.add(LocaleController.getString(res, key));
        values.add(value);
    }

    @SuppressWarnings("unchecked")
    public static void addHeader(int res, String key, ArrayList items) {
        items.add(LocaleController.getString(res, key));
    }

    public static ImageView createImageView(Context context, int resId) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(resId);
        return imageView;
    }

    /** The element n places from the end (1 is the last). */
    public static <T> T elementFromEnd(int n, List<T> list) {
        return list.get(list.size() - n);
    }

    public static <T> T nthFromEnd(int n, List<T> list) {
        return elementFromEnd(n, list);
    }

    public static <T> T elementAt(int index, List<T> list) {
        return list.get(index);
    }

    /** Gives the dialog its confirm button (string res, or key) with the listener, and shows it. */
    public static void showWithButton(String key, int res, AlertDialog.Builder builder, ChangeListener listener) {
        builder.setPositiveButton(LocaleController.getString(res, key), listener);
        builder.show();
    }

    public static void showWithPositiveButton(String key, int res, AlertDialog.Builder builder, ChangeListener listener) {
        showWithButton(key, res, builder, listener);
    }
}
