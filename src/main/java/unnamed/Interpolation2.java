/*
 * Stateless static helpers that do not call each other. They cover layout arithmetic, camel-case
 * splitting and first-letter capitalization, small integer-to-value lookups that throw on unknown
 * input, and view building and text styling shortcuts. StringBuilder helpers either return the
 * builder's whole contents or log them.
 */
package unnamed;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.ActionBar.BottomSheet;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.RecyclerListView;

public abstract class Interpolation2 {

    /**
     * Returns value*scale plus both offsets. For example, (2, 3, 1, 0.5) gives 7.5.
     */
    public static float scaleAndOffset(float value, float scale, float hi, float lo) {
        return (value * scale) + hi + lo;
    }

    public static void replaceOwner(BillingSession oldSession, BillingSession newSession) {
        // Does nothing when both arguments are the same reference; each null side is skipped.
        if (oldSession != newSession) {
            if (newSession != null) {
                newSession.removeListener(null);
            }
            if (oldSession != null) {
                oldSession.addListener(null);
            }
        }
    }

    /**
     * Inserts the separator before every uppercase char except when nothing has been written yet,
     * and keeps the original case. With '_', "fooBarBaz" becomes "foo_Bar_Baz" and "FooBar"
     * becomes "Foo_Bar". Empty input gives "".
     */
    public static String splitCamelCase(char separator, String input) {
        StringBuilder sb = new StringBuilder();
        int len = input.length();

        for (int i = 0; i < len; i++) {
            char curr = input.charAt(i);
            if (Character.isUpperCase(curr) && sb.length() != 0) {
                sb.append(separator);
            }
            sb.append(curr);
        }
        return sb.toString();
    }

    /**
     * Uppercases only the first letter, skipping any leading non-letters. The input comes back
     * unchanged when that letter is already uppercase or there is no letter. For example, "1abc"
     * becomes "1Abc" and "Abc" stays as it is.
     */
    public static String capitalizeFirst(String input) {
        char currentChar;
        for (int i = 0, len = input.length(); i < len; i++) {
            currentChar = input.charAt(i);

            if (!Character.isLetter(currentChar)) {
                continue;
            }

            if (Character.isUpperCase(currentChar)) {
                break;
            }

            currentChar = Character.toUpperCase(currentChar);

            if (i == 0) {
                return currentChar + input.substring(1);
            }

            return new StringBuilder(input.substring(0, i))
                .append(currentChar)
                .append(input.substring(i + 1))
                .toString();
        }
        return input;
    }

    /**
     * Maps 1, 2, 3 and 4 to 0, 8, 4 and 2. Any other value throws NullPointerException through
     * throw null.
     */
    public static byte toFlagBits(int photoPixelSize) {
        switch (photoPixelSize) {
            case 1:
                return 0;
            case 2:
                return 8;
            case 3:
                return 4;
            case 4:
                return 2;
            default:
                throw null;
        }
    }

    /**
     * Returns 1–4 unchanged as a byte; any other value throws NullPointerException.
     */
    public static byte toIndex(int photoPixelSize) {
        switch (photoPixelSize) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    /**
     * Accepts only 1–3; any other index throws NullPointerException.
     */
    public static String typeName(int index) {
        switch (index) {
            case 1:
                return "notification";
            case 2:
                return "custom";
            case 3:
                return "unknown";
            default:
                throw null;
        }
    }

    /**
     * fromHigh works as a multiplier here. For example, (5, 2, 3, 1) gives (5-2)*3+1 = 10.
     */
    public static float mapRange(float value, float fromLow, float fromHigh, float toLow) {
        return (value - fromLow) * fromHigh + toLow;
    }

    /**
     * Integer division truncates. If totalWidth is 1000, dp(extraSpace) is 40 and slotsPerSide is
     * 3, the result is 320. A slotsPerSide of 0 throws ArithmeticException.
     */
    public static int computeSlot(float extraSpace, int totalWidth, int slotsPerSide) {
        return (totalWidth - AndroidUtilities.dp(extraSpace)) / slotsPerSide;
    }

    /**
     * Both operations wrap on int overflow instead of failing.
     */
    public static int hashKey(int first, int second, String str) {
        return (str.hashCode() + first) * second;
    }

    /**
     * For example, castIndex 10, list size 3 and listSize 2 give 5. The result is negative once
     * list size plus listSize exceeds castIndex.
     */
    public static int remainingCount(int listSize, int castIndex, ArrayList list) {
        return castIndex - (list.size() + listSize);
    }

    public static BottomSheet createDialog(Activity activity, boolean tabletFullSize, int mframe, RenderHost host) {
        BottomSheet dialog = new BottomSheet(mframe, host,activity,tabletFullSize);
        // The dialog is already showing when it is returned.
        dialog.show();
        return dialog;
    }

    public static RecyclerListView.Holder attachView(View view, View child, int size, int align) {
        // The layout params go on view, while the returned holder wraps child.
        view.setLayoutParams(new RecyclerView.LayoutParams(size, align));
        return new RecyclerListView.Holder(child);
    }

    public static LinearLayout createLinearLayout(Activity activity, int orientation) {
        LinearLayout ll = new LinearLayout(activity);
        ll.setOrientation(orientation);
        return ll;
    }

    public static String trimString(int trailing, int leading, String input) {
        // Drops leading chars from the front and trailing chars from the end: (1, 2, "abcdef")
        // gives "cde". It throws StringIndexOutOfBoundsException when leading + trailing exceeds
        // the length.
        return input.substring(leading, input.length() - trailing);
    }

    public static String appendWithNumber(int i, String prepend, StringBuilder dest) {
        dest.append(prepend);
        dest.append(i);
        // Returns the builder's whole contents, not just the part appended here.
        return dest.toString();
    }

    public static String concatFour(StringBuilder dest, String v1, String v2, String v3, String v4) {
            dest.append(v1);
            dest.append(v2);
            dest.append(v3);
            dest.append(v4);
            return dest.toString();
        }

        /**
         * Returns the builder itself, so the caller can keep appending to it.
         */
        public static StringBuilder buildString(String first, int middle, String second, int last, String separator) {
        return new StringBuilder(first)
            .append(middle)
            .append(second)
            .append(last)
            .append(separator);
    }

    public static void noop() {
//        Ignore
    }

    public static void setTextSizeAndText(float size, int typeface, int dp, TextView view, String key) {
        // typeface is passed as the size unit, and dp is passed as the string resource id, with
        // key as its fallback.
        view.setTextSize(typeface, size);
        view.setText(LocaleController.getString(dp, key));
    }

    /**
     * Appends in the order second, mid1, third, mid2 and returns nothing; the caller reads the
     * result from dest.
     */
    public static void appendAll(int second, int third, String mid1, String mid2, StringBuilder dest) {
            dest.append(second);
            dest.append(mid1);
            dest.append(third);
            dest.append(mid2);
        }

    public static void bindTextResult(int mdialog, RenderHost host, CrossfadeDrawable srcImage) {
        srcImage.setColor(Theme.getColor(mdialog, host));
    }

    public static void addEntry(CallPresenter host, int mview, ArrayList list) {
        list.add(new PresenterEntry(host, mview));
    }

    public static void configureText(TextView view, int typeface, float alpha, int lines, int maxLines) {
        view.setTextSize(typeface, alpha);
        // setLines sets both the minimum and maximum line count, and setMaxLines then replaces
        // only the maximum, so the call order matters.
        view.setLines(lines);
        view.setMaxLines(maxLines);
    }

    /**
     * typeface is again used as the unit for setTextSize.
     */
    public static void styleText(TextView view, int idx, RenderHost host, int typeface, float alpha) {
        ThemeUtils3.applyTextColor(view,idx, host);
        view.setTextSize(typeface, alpha);
        view.setTypeface(AndroidUtilities.getTypeface());
    }

    public static void releaseIfNotNull(Object value) {
        if (value == null) {
            return;
        }
        Errors.throwClassCast();
    }

    public static void showToast(String fallback, int stringRes, BulletinFactory builder, int duration, int gravity) {
        // fallback is passed together with stringRes to LocaleController.getString.
        builder.makeText(duration, gravity, LocaleController.getString(stringRes, fallback)).show();
    }

    public static void logBuilder(StringBuilder dest, String segment, String tag) {
        dest.append(segment);
        // Logs the builder's entire contents at debug level, including anything appended before
        // this call.
        Log.d(tag, dest.toString());
    }
}
