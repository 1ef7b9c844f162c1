/*
 * Static helpers for UI and Android glue: localized text with tag setting on views, clamp and
 * scale formulas, int-to-name lookups, fixed resource-id tables, Bundle and preference shortcuts,
 * and a retriever close helper. Methods share no state and read only their arguments. Localized
 * text always comes from LocaleController.getString; name lookups return the text "null" or throw
 * a NullPointerException for values they do not map.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Cells.CheckBoxCell;

public abstract class UiUtils
{
    /**
     * Sets the tag first, then returns apostrophe followed by the localized string for stringKey
     * fetched with a null key; apostrophe "- " and string "Save" give "- Save". apostrophe must
     * not be null, since concat is called on it.
     */
    public static String setTagAndFormat(CheckBoxCell cliv, String tag, int stringKey, String apostrophe)
    {
        cliv.setTag(tag);
        return apostrophe.concat(LocaleController.getString(stringKey, null));
    }

    /**
     * Same as setTagAndFormat, but key is passed to the string lookup.
     */
    public static String setTagAndFormatWithArg(CheckBoxCell cliv, String tag, String key, int stringKey, String apostrophe)
    {
        cliv.setTag(tag);
        return apostrophe.concat(LocaleController.getString(stringKey, key));
    }

    public static String setTagAndFormatHod(SettingsValueCell rowView, String tag, String key, int stringKey, String apostrophe)
    {
        rowView.setTag(tag);
        return apostrophe.concat(LocaleController.getString(stringKey, key));
    }

    /**
     * Text is set before size; unit and dp go to setTextSize as its unit and value.
     */
    public static void setTextWithSize(float dp, int stringKey, int unit, TextView view, String key)
    {
        view.setText(LocaleController.getString(stringKey, key));
        view.setTextSize(unit, dp);
    }

    public static void addEntry(int flag, String value, ArrayList list)
    {
        list.add(new TypedValueEntry(flag, value));
    }

    // Releases the retriever through whichever close mechanism it supports.
    public static void closeRetriever(MediaMetadataRetriever mediaMetadataRetriever)
    {
        try
        {
            // AutoCloseable close is tried first; release is used only when
            // GeneralUtils.isNotNull allows it, and otherwise MultiTaskHandler2.unsupported is
            // reached.
            if (mediaMetadataRetriever instanceof AutoCloseable)
            {
                ((AutoCloseable)mediaMetadataRetriever).close();
                return;
            }
            if (mediaMetadataRetriever instanceof ExecutorService)
            {
                throw null;
            }
            if (GeneralUtils.isNotNull(mediaMetadataRetriever))
            {
                mediaMetadataRetriever.release();
                return;
            }
            MultiTaskHandler2.unsupported();
        }
        catch (Throwable throwable)
        {
            // Any failure, checked or not, is rethrown as the same Throwable through sneakyThrow
            // rather than wrapped.
            throw sneakyThrow(throwable);
        }
    }

    public static void applyTypefaceAndSize(TextView textView, int size, float sizePx)
    {
        // The size argument is passed to setTextSize as the unit and sizePx as the value.
        textView.setTypeface(AndroidUtilities.getTypeface());
        textView.setTextSize(size, sizePx);
    }

    public static int clampInt(int value, int preferred, int max, int min)
    {
        // Takes the larger of value and preferred, caps it at max, then raises it to min, so min
        // wins when it exceeds max; value 3, preferred 5, max 10, min 0 gives 5, and value 12
        // gives 10.
        return Math.max(min, Math.min(Math.max(value, preferred), max));
    }

    public static int clampMin(int value, int preferred, int maxPriority, int minPriority)
    {
        // Takes the smaller of value and preferred, caps it at maxPriority, then raises it to
        // minPriority; value 8, preferred 5, max 10, min 6 gives 5, raised to 6.
        return Math.max(minPriority, Math.min(Math.min(value, preferred), maxPriority));
    }

    public static void showToast(String msg, int durationId, Activity activity, int pos)
    {
        // pos is passed as the Toast duration and msg as the lookup key.
        Toast.makeText(activity, LocaleController.getString(durationId, msg), pos).show();
    }

    public static String getDirectionName(int dir)
    {
        // Unmapped values return the text "null", not a null reference.
        if (dir == 1)
        {
            return "INBOUND";
        }
        else if (dir == 2)
        {
            return "OUTBOUND";
        }
        return "null";
    }

    public static String getNetworkConstraintName(int state)
    {
        switch (state)
        {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                return "null";
        }
    }

    public static String getPaymentStatusName(int orderStatus)
    {
        // Only 1 to 4 are mapped; any other status throws a NullPointerException through throw
        // null.
        if (orderStatus != 1)
        {
            if (orderStatus != 2)
            {
                if (orderStatus != 3)
                {
                    if (orderStatus == 4)
                    {
                        return "FAILED";
                    }
                    else
                    {
                        throw null;
                    }
                }
                else
                {
                    return "PENDING";
                }
            }
            else
            {
                return "CANCELLED";
            }
        }
        else
        {
            return "PAID";
        }
    }

    public static int combineFlags(int a, int b, int c, int d)
    {
        // Bit 128 is always set along with the inputs; 1, 2, 4 and 0 give 135.
        return a | b | c | 128 | d;
    }

    public static void setTextFormatted(String ms, int durationId, String condition, TextLabel tv)
    {
        // condition is the prefix, followed by the localized text for durationId looked up with
        // ms.
        tv.setText(condition.concat(LocaleController.getString(durationId, ms)));
    }

    public static int scaleWithOffset(int widthDifference, int unwatchedHeight, int extraWidth, int maxHeight)
    {
        // Integer maths multiplies before dividing, so truncation happens once: 3, 5, 2, 1 gives
        // 15 / 2 = 7, plus 1 is 8. An extraWidth of 0 throws ArithmeticException, and a large
        // product overflows int.
        return widthDifference * unwatchedHeight / extraWidth + maxHeight;
    }

    public static float clampRatio(float minWidth, float maxWidth, float minHeight, float maxHeight)
    {
        // Divides minWidth by maxWidth, caps the ratio at minHeight, then raises it to maxHeight;
        // 3 / 2 = 1.5 with 1.2 and 0.5 gives 1.2.
        return Math.max(maxHeight, Math.min(minHeight, minWidth / maxWidth));
    }

    public static float computeLimitedValue(float baseSize, float divisor, float offset, float min)
    {
        // Computes baseSize / divisor + offset, capped at min: 10 / 4 + 1 = 3.5 with min 3 gives
        // 3.
        return Math.min(min, baseSize / divisor + offset);
    }

    public static float computeOffset(float base, float originalValue, float multiplier, float translation)
    {
        // Moves translation back by the scaled gap between base and originalValue: base 10,
        // original 4, multiplier 0.5, translation 2 gives 2 - 3 = -1.
        return translation - (base - originalValue) * multiplier;
    }

    public static String getTransportSecurityName(int protocol)
    {
        if (protocol != 1)
        {
            if (protocol != 2)
            {
                return "null";
            }
            else
            {
                return "PLAINTEXT";
            }
        }
        else
        {
            return "TLS";
        }
    }

    public static int getPrefInt(String pref1, String pref2, SharedPreferences prefs, int defValue)
    {
        // The key is the plain concatenation of pref1 and pref2, so "a" and "b" read key "ab".
        return prefs.getInt(pref1 + pref2, defValue);
    }

    public static ChatFragment3 wrapLongExtra(Bundle extras, String key, long value, Bundle wrapped)
    {
        // The long is stored in extras, while the fragment is built from wrapped; the two Bundles
        // are separate arguments.
        extras.putLong(key, value);
        return new ChatFragment3(wrapped);
    }

    public static Bundle bundleOfInt(int value, String key)
    {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    public static int getIconRes(int variant)
    {
        // Maps variants 1 to 19 to fixed resource ids; 1 and 4, 12 and 13, and 17 and 18 share an
        // id, and any other variant throws a NullPointerException.
        switch (variant)
        {
            case 1:
                return 2131231243;
            case 2:
                return 2131231244;
            case 3:
                return 2131231250;
            case 4:
                return 2131231243;
            case 5:
                return 2131231309;
            case 6:
                return 2131230870;
            case 7:
                return 2131231240;
            case 8:
                return 2131231251;
            case 9:
                return 2131231242;
            case 10:
                return 2131233079;
            case 11:
                return 2131231802;
            case 12:
            case 13:
                return 2131231819;
            case 14:
                return 2131231249;
            case 15:
                return 2131231248;
            case 16:
                return 2131231245;
            case 17:
            case 18:
                return 2131231241;
            case 19:
                return 2131231247;
        }
        throw null;
    }

    public static int getBadgeRes(int a)
    {
        // Switching on a - 1 makes cases 0 to 18 stand for a = 1 to 19, with the same sharing
        // pattern as getIconRes; 0 and values above 19 throw.
        switch (a - 1)
        {
            case 0:
                return 2131232882;
            case 1:
                return 2131232883;
            case 2:
                return 2131232888;
            case 3:
                return 2131232882;
            case 4:
                return 2131231684;
            case 5:
                return 2131232711;
            case 6:
                return 2131232879;
            case 7:
                return 2131232889;
            case 8:
                return 2131232881;
            case 9:
                return 2131232672;
            case 10:
                return 2131231802;
            case 11:
            case 12:
                return 2131231819;
            case 13:
                return 2131232887;
            case 14:
                return 2131232886;
            case 15:
                return 2131232884;
            case 16:
            case 17:
                return 2131232880;
            case 18:
                return 2131232885;
        }
        throw null;
    }

    public static int getLabelRes(int variant)
    {
        // Each of variants 1 to 19 has its own id; other values throw a NullPointerException.
        switch (variant)
        {
            case 1:
                return 2131744973;
            case 2:
                return 2131744927;
            case 3:
                return 2131744926;
            case 4:
                return 2131744982;
            case 5:
                return 2131744977;
            case 6:
                return 2131744971;
            case 7:
                return 2131744983;
            case 8:
                return 2131744969;
            case 9:
                return 2131744976;
            case 10:
                return 2131744972;
            case 11:
                return 2131744975;
            case 12:
                return 2131744968;
            case 13:
                return 2131744974;
            case 14:
                return 2131744984;
            case 15:
                return 2131744970;
            case 16:
                return 2131744979;
            case 17:
                return 2131744978;
            case 18:
                return 2131744981;
            case 19:
                return 2131743515;
        }
        throw null;
    }

    public static boolean matchesAlignment(int gravity, boolean isRtl)
    {
        // Masking keeps only the low three bits, so 11 becomes 3 and matches only when isRtl is
        // true, while 12 becomes 4 and always matches.
        gravity &= 7;
        return gravity == 4 || (isRtl && gravity == 3);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // T is erased, so the cast does nothing at run time and t is thrown unchanged, checked or
        // not; the RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) t;
    }
}
