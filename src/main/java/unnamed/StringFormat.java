package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;

/**
 * Small shared pieces of string building, search matching, view creation and drawing that many
 * classes call instead of repeating the same few statements.
 */
public class StringFormat {

    // --- messages: a text followed by a number ("negative size: " + 5) ---

    public static String concat(int value, String prefix) {
        return prefix + value;
    }

    public static String concatInt(int value, String prefix) {
        return prefix + value;
    }

    public static String concatWithInt(long value, String prefix) {
        return prefix + value;
    }

    public static String append(int value, String prefix) {
        return prefix + value;
    }

    public static String appendInt(int value, String prefix) {
        return prefix + value;
    }

    public static String format(int value, String prefix) {
        return prefix + value;
    }

    public static String formatIndex(int value, String prefix) {
        return prefix + value;
    }

    public static String formatUnreadSize(int value, String prefix) {
        return prefix + value;
    }

    public static String formatWithSuffix(int value, String prefix) {
        return prefix + value;
    }

    public static String formatCount(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixed(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixedInt(int value, String prefix) {
        return prefix + value;
    }

    public static String prefixWithIndex(int value, String prefix) {
        return prefix + value;
    }

    public static String join(int value, String prefix) {
        return prefix + value;
    }

    public static String withNumber(int value, String prefix) {
        return prefix + value;
    }

    // --- texts joined in order ---

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static String format(String a, String b, String c) {
        return a + b + c;
    }

    // --- builders: prefix, number, suffix; the caller goes on appending ---

    public static StringBuilder concat(int value, String prefix, String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }

    public static StringBuilder begin(int value, String prefix, String suffix) {
        return concat(value, prefix, suffix);
    }

    public static StringBuilder buildWithInt(int value, String prefix, String suffix) {
        return concat(value, prefix, suffix);
    }

    public static StringBuilder accountMessage(int value, String prefix, String suffix) {
        return concat(value, prefix, suffix);
    }

    // --- builders finished: the number, then the closing text, then the whole string ---

    public static String appendAndBuild(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendAndFinish(int value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String appendClosing(int value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String appendIntWithSuffix(int value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String appendWithSuffix(long value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String finish(int value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String finishMessage(long value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    public static String format(int value, String suffix, StringBuilder sb) {
        return appendAndBuild(value, suffix, sb);
    }

    // --- search: does the query start a later word of the text ("john smith" matches "smith") ---

    public static boolean containsAfterSeparator(String separator, String query, String text) {
        return text.contains(separator.concat(query));
    }

    public static boolean containsJoined(String separator, String query, String text) {
        return text.contains(separator.concat(query));
    }

    public static boolean containsWord(String separator, String query, String text) {
        return text.contains(separator.concat(query));
    }

    public static boolean containsWordPrefix(String separator, String query, String text) {
        return text.contains(separator.concat(query));
    }

    public static boolean startsWithWord(String separator, String query, String text) {
        return text.contains(separator.concat(query));
    }

    // --- views ---

    public static LinearLayout createLinearLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }

    public static LinearLayout createLayout(Context context, int orientation) {
        return createLinearLayout(context, orientation);
    }

    public static LinearLayout createContainer(Context context, int orientation) {
        return createLinearLayout(context, orientation);
    }

    public static TextView createTextView(Context context, int unit, float size) {
        TextView textView = new TextView(context);
        textView.setTextSize(unit, size);
        return textView;
    }

    public static TextView createTitleView(Context context, int unit, float size) {
        return createTextView(context, unit, size);
    }

    public static void setTextSize(TextPaint paint, int px) {
        paint.setTextSize(px);
    }

    public static void setTextSizePx(TextPaint paint, int px) {
        paint.setTextSize(px);
    }

    public static void applyTextSize(TextPaint paint, int px) {
        paint.setTextSize(px);
    }

    // --- drawing ---

    /** Moves the canvas so that content of the given height is vertically centred on centerY. */
    public static void translateCentered(int height, float divisor, float centerY, float x, Canvas canvas) {
        canvas.translate(x, centerY - height / divisor);
    }

    /** The left (top) edge of a box of the given size scaled about its centre position. */
    public static float centered(float size, int divisor, float position, float scale) {
        return position - (size * scale) / divisor;
    }

    /**
     * Distance from the bump's centre to the centres of its two shoulder arcs: the depth plus
     * tan(22.5°) times both radii, so that the 45° sides meet the tip and shoulder arcs tangentially.
     */
    public static float computeArcOffset(float tipRadius, float shoulderRadius, float tan, float depth) {
        return (tipRadius + shoulderRadius) * tan + depth;
    }

    // --- sizes in dp ---

    /** left + count * dp(size), e.g. the width of a row of equal items after a left edge. */
    public static float computeWidth(float sizeDp, int count, float left) {
        return AndroidUtilities.dp(sizeDp) * count + left;
    }

    public static int addScaled(float sizeDp, int count, int value) {
        return AndroidUtilities.dp(sizeDp) * count + value;
    }

    // --- localized texts ---

    /** Sets the localized string, formatted with the arguments, with its **bold** tags applied. */
    public static void setFormattedText(String key, String fallback, int res, Object[] args, TextView textView) {
        textView.setText(AndroidUtilities.replaceTags(LocaleController.formatString(res, key, fallback, args)));
    }

    public static void setFormatted(String key, String fallback, int res, Object[] args, TextView textView) {
        setFormattedText(key, fallback, res, args, textView);
    }

    public static void formatInto(String key, String fallback, int res, Object[] args, TextView textView) {
        setFormattedText(key, fallback, res, args, textView);
    }

    public static void applyFormatted(String key, String fallback, int res, Object[] args, TextView textView) {
        setFormattedText(key, fallback, res, args, textView);
    }

    /** Sets the gravity and the localized string. */
    public static void setFormattedText(TextView textView, int gravity, String key, int res) {
        textView.setGravity(gravity);
        textView.setText(LocaleController.getString(res, key));
    }

    public static void setFormattedTextGravity(TextView textView, int gravity, String key, int res) {
        setFormattedText(textView, gravity, key, res);
    }

    public static void setStyledText(TextView textView, int gravity, String key, int res) {
        setFormattedText(textView, gravity, key, res);
    }

    public static void setTextWithGravity(TextView textView, int gravity, String key, int res) {
        setFormattedText(textView, gravity, key, res);
    }

    public static void applyText(TextView textView, int gravity, String key, int res) {
        setFormattedText(textView, gravity, key, res);
    }

    /** Appends the number with the separator between groups of thousands: "Gift #1,234". */
    public static String formatNumber(long number, char separator, StringBuilder sb) {
        sb.append(LocaleController.formatNumber(number, separator));
        return sb.toString();
    }

    // --- debug lines finished and logged ---

    public static void appendDetail(Object detail, StringBuilder sb) {
        sb.append(detail);
        FileLog.d(sb.toString());
    }

    public static void appendTo(Object detail, StringBuilder sb) {
        appendDetail(detail, sb);
    }

    public static void appendLabel(Object detail, StringBuilder sb) {
        appendDetail(detail, sb);
    }
}
