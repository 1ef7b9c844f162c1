/*
 * Small static helpers for scaled float arithmetic, drawable-based position offsets, spring setup,
 * per-account preference lookups and localized label lists. Each helper is independent and keeps
 * no state, so callers use them as one-line shorthands.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.dynamicanimation.animation.SpringForce;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.MessageObject;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;

public abstract class ListUtils {
    /**
     * Removes the offset, divides by the scale and floors the result at f4; e.g. (10, 2, 4, 1)
     * gives max(1, 2) = 2.
     */
    public static float scaledClamp(float f, float f2, float f3, float f4) {
        return Math.max(f4, (f - f2) / f3);
    }

    /**
     * Subtracts f divided by f2 from f3 and floors the result at f4; e.g. (6, 2, 10, 0) gives 7.
     */
    public static float scaledDecreaseBound(float f, float f2, float f3, float f4) {
        return Math.max(f4, f3 - (f / f2));
    }

    /**
     * f is in dp and is converted to pixels before it is scaled and offset.
     */
    public static float scaledPlusOffset(float f, float f2, float f3) {
        return (AndroidUtilities.dpToPxFloat(f) * f2) + f3;
    }

    public static float subtractScaled(float f, float f2, float f3, float f4) {
        return f4 - f * f2 * f3;
    }

    public static float affineApply(float f, float f2, float f3, float f4, float f5) {
        return (((f * f2) + f3) * f4) + f5;
    }

    public static float mulDivAdd(float f, float f2, float f3, float f4) {
        return ((f * f2) / f3) + f4;
    }

    /**
     * Moves i back by f dp, converted to whole pixels, and then adds i2.
     */
    public static int subtractDrawableWidth(float f, int i, int i2) {
        return i - AndroidUtilities.dp(f) + i2;
    }

    /**
     * Uses integer division, so a width of 25 split by 2 gives 12; i must not be 0.
     */
    public static int offsetByWidth(int i, int i2, Drawable drawable) {
        return i2 - (drawable.getIntrinsicWidth() / i);
    }

    public static int intrinsicWidthPlus(int i, int i2, Drawable drawable) {
        return (drawable.getIntrinsicWidth() / i) + i2;
    }

    public static int heightOffset(int i, int i2, Drawable drawable) {
        return (drawable.getIntrinsicHeight() / i) + i2;
    }

    public static int intrinsicHeightOffset(int i, int i2, Drawable drawable) {
        return i2 - (drawable.getIntrinsicHeight() / i);
    }

    public static SpringForce newSpring(float f, float f2, float f3) {
        SpringForce springConfig = new SpringForce(f);
        springConfig.setStiffness(f2);
        springConfig.setDampingRatio(f3);
        return springConfig;
    }

    /**
     * Appends i to the caller's builder, so that builder is changed; e.g. "filters" with 2 opens
     * "filters2".
     */
    public static SharedPreferences getPrefsWithSuffix(StringBuilder sb, int i, Context context, int i2) {
        sb.append(i);
        return context.getSharedPreferences(sb.toString(), i2);
    }

    /**
     * Both replacements are applied in order to the whole string before parsing, so the second can
     * act on text produced by the first.
     */
    public static Uri replaceUri(String str, String str2, String str3, String str4, String str5) {
        return Uri.parse(str.replace(str2, str3).replace(str4, str5));
    }

    public static ImageView createImageView(Context context, int i) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(i);
        return imageView;
    }

    /**
     * The returned value is i3 boxed, unrelated to what was added to the two lists.
     */
    public static Integer addLabelAndValue(int i, ArrayList arrayList, int i2, ArrayList arrayList2, int i3) {
        arrayList.add(LocaleController.getString(i, null));
        arrayList2.add(Integer.valueOf(i2));
        return i3;
    }

    /**
     * Counts back from the end: i = 1 gives the last element, and i = 0 or i above the size is out
     * of range.
     */
    public static Object getFromEnd(int i, List list) {
        return list.get(list.size() - i);
    }

    public static String buildLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(recyclerView.exceptionLabel());
        return sb.toString();
    }

    public static void addRecyclerItem(int i, String str, ArrayList arrayList) {
        arrayList.add(ItemHolder3.create(LocaleController.getString(i, str)));
    }

    public static boolean isGameNonNull(TLRPC.TL_game tL_game) {
        return tL_game != null;
    }

    /**
     * Appends to both lists together so indexes in the label list and the value list stay paired.
     */
    public static void addLabelAndInteger(int i, ArrayList arrayList, ArrayList arrayList2, Integer num) {
        arrayList.add(LocaleController.getString(i, null));
        arrayList2.add(num);
    }

    public static boolean isCustomType(MessageObject messageObject) {
        // A null message gives false; otherwise only the type code 1271266957 matches.
        return messageObject != null && MessageObject.getTypeCode(messageObject.message) == 1271266957L;
    }

    public static void registerHandler(MessageHandler messageHandler) {
        MessageRegistry.getInstance().getClass();
        MessageRegistry.register(messageHandler);
    }

    public static void addLabelWithPrefix(String str, int i, ArrayList arrayList, int i2, ArrayList arrayList2) {
        arrayList.add(LocaleController.getString(i, str));
        arrayList2.add(Integer.valueOf(i2));
    }

    public static void addTwoLabels(String str, int i, ArrayList arrayList, String str2, int i2) {
        arrayList.add(LocaleController.getString(i, str));
        arrayList.add(LocaleController.getString(i2, str2));
    }

    public static void addLabelAndValueObject(String str, int i, ArrayList arrayList, ArrayList arrayList2, Integer num) {
        arrayList.add(LocaleController.getString(i, str));
        arrayList2.add(num);
    }

    public static void showPositiveButton(String str, int i, AlertDialog.Builder alertDialog$Builder, ChangeListener changeListener) {
        // The dialog is shown right after the positive button is set, so the builder can't be
        // changed before it appears.
        alertDialog$Builder.setPositiveButton(LocaleController.getString(i, str), changeListener);
        alertDialog$Builder.show();
    }

    public static void logWarningMessage(String str, String str2, String str3) {
        // The message is str followed by str2, and str3 goes to LogUtils.warn as its first
        // argument.
        LogUtils.warn(str3, new StringBuilder(str).append(str2).toString());
    }
}
