/*
 * Collects unrelated static helpers: JSON number reading with NaN and infinity checks, size sums
 * for encoded output, string building, float arithmetic, code-to-name lookups, resource release
 * chosen by runtime type, and small UI and logging shortcuts. readNumber and parseDouble report
 * errors the same way, naming the text that failed and the reader's path.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.TypedArray;
import android.drm.DrmManagerClient;
import android.media.MediaDrm;
import android.media.MediaMetadataRetriever;
import android.os.Parcel;
import android.text.TextPaint;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.FileLog;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.ThemeActivity;

public abstract class MiscUtils {
    /**
     * The strategy code picks the parse: 1 reads a JSON double, 2 keeps the raw text in a
     * StringNumber, 3 prefers a long and falls back to a double, and any other code goes through
     * DecimalParser, with failures wrapped in EvalException.
     */
    public static Number readNumber(int i, JsonReader jsonReader) throws IOException {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    String nextString = jsonReader.nextString();
                    try {
                        return DecimalParser.parse(nextString);
                    } catch (NumberFormatException e) {
                        throw new EvalException(ActionNames.startBuilder("Cannot parse ", nextString, "; at path ").append(jsonReader.getPath()).toString(), e, (byte) 5);
                    }
                }
                String nextString2 = jsonReader.nextString();
                // Text with a dot skips the long attempt. Text without a dot that is still not a
                // valid long, such as "1e3" or a value past Long.MAX_VALUE, is retried as a
                // double, so "1e3" becomes 1000.0.
                if (nextString2.indexOf('.') >= 0) {
                    return parseDouble(nextString2, jsonReader);
                }
                try {
                    return Long.parseLong(nextString2);
                } catch (NumberFormatException e2) {
                    return parseDouble(nextString2, jsonReader);
                }
            }
            return new StringNumber(jsonReader.nextString());
        }
        return jsonReader.nextDouble();
    }

    /**
     * Maps String to 2, Boolean to 1, Long to 3 and Double to 4; any other type is logged and
     * yields 0.
     */
    public static int getTagType(Object value) {
        if (value instanceof String) {
            return 2;
        }
        if (value instanceof Boolean) {
            return 1;
        }
        if (value instanceof Long) {
            return 3;
        }
        if (value instanceof Double) {
            return 4;
        }
        FileLog.logError("invalid tag type: " + value.getClass());
        return 0;
    }

    /**
     * The first argument is measured as a varint and the other arguments are added as plain
     * counts; computeSize3 does the same with one more term.
     */
    public static int computeSize2(int i, int i2, int i3) {
        return CodedOutput.varintSize(i) + i2 + i3;
    }

    public static int computeSize3(int i, int i2, int i3, int i4) {
        return CodedOutput.varintSize(i) + i2 + i3 + i4;
    }

    public static ActionButton createRoundedPanel(int radius, RenderHost renderHost, Context context, boolean filled) {
        ActionButton actionButton = new ActionButton(renderHost, context, filled);
        actionButton.setRoundRadius(radius);
        return actionButton;
    }

    /**
     * The typeface is set on the paint passed in, while the returned TextPaint is a separate new
     * object built only from flags.
     */
    public static TextPaint createTypefacePaint(TextPaint textPaint, int flags) {
        textPaint.setTypeface(AndroidUtilities.getTypeface());
        return new TextPaint(flags);
    }

    /**
     * Sets the view tag as a side effect and returns prefix followed by the localized plural form
     * of key for count.
     */
    public static String setTagAndPrefix(SwatchRowView swatchRowView, String tag, String key, int count, String prefix) {
        swatchRowView.setTag(tag);
        return prefix.concat(LocaleController.formatPlural(count, key));
    }

    public static String concatFour(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    /**
     * Appends to the caller's builder, which stays changed, then formats the builder's whole
     * content, not only str.
     */
    public static String appendAndHash(StringBuilder sb, String str, PhoneFormatter phoneFormatter) {
        sb.append(str);
        return phoneFormatter.format(sb.toString());
    }

    public static StringBuilder buildString5(String str, String str2, String str3, String str4, String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5);
    }

    /**
     * Recycles the parcel and returns the exception instead of throwing it, leaving the throw to
     * the caller; the parcel must not be used afterwards.
     */
    public static UnsupportedOperationException unsupportedParcel(Parcel parcel) {
        ParcelHelper.recycle(parcel);
        return new UnsupportedOperationException();
    }

    /**
     * The number is appended with no separator, so message "count=" with 5 logs "count=5".
     */
    public static void logWithTag(int i, String message, String tag) {
        FileLog.d(tag, new StringBuilder(message).append(i).toString());
    }

    public static void presentThemeFragment(int type, org.telegram.ui.ActionBar.BaseFragment presenter) {
        presenter.presentFragment(new ThemeActivity(type));
    }

    /**
     * Codes 1 to 16 map to their names; any other code returns the four-letter string "null", not
     * a null reference.
     */
    public static String valueTypeName(int valueType) {
        switch (valueType) {
            case 1:
                return "NULL_VALUE";
            case 2:
                return "BOOLEAN_VALUE";
            case 3:
                return "INTEGER_VALUE";
            case 4:
                return "DOUBLE_VALUE";
            case 5:
                return "TIMESTAMP_VALUE";
            case 6:
                return "STRING_VALUE";
            case 7:
                return "BYTES_VALUE";
            case 8:
                return "REFERENCE_VALUE";
            case 9:
                return "GEO_POINT_VALUE";
            case 10:
                return "ARRAY_VALUE";
            case 11:
                return "MAP_VALUE";
            case 12:
                return "FIELD_REFERENCE_VALUE";
            case 13:
                return "VARIABLE_REFERENCE_VALUE";
            case 14:
                return "FUNCTION_VALUE";
            case 15:
                return "PIPELINE_VALUE";
            case 16:
                return "VALUETYPE_NOT_SET";
            default:
                return "null";
        }
    }

    /**
     * Follows the same convention as valueTypeName, for codes 1 to 6.
     */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "ENQUEUED";
            case 2:
                return "RUNNING";
            case 3:
                return "SUCCEEDED";
            case 4:
                return "FAILED";
            case 5:
                return "BLOCKED";
            case 6:
                return "CANCELLED";
            default:
                return "null";
        }
    }

    public static ViewModelBase getTypeAdapter(ViewModelProviderFactory viewModelProviderFactory, ModelDescriptor typeDescriptor, CodedOutput codedOutput) {
        // getClass() is called only to throw a NullPointerException when codedOutput or the raw
        // class is null, before createViewModel runs.
        codedOutput.getClass();
        Class rawClass = typeDescriptor.rawClass();
        rawClass.getClass();
        return viewModelProviderFactory.createViewModel(rawClass, codedOutput);
    }

    public static void registerListener(PlaybackState4 playbackState4, SampleTrackSink sampleTrackSink) {
        sampleTrackSink.setSeekMap(new Flags2(playbackState4));
    }

    /**
     * Clamps f + f2 to at most f3 and then to at least f4, so (5, 7, 10, 0) gives 10; if f4
     * exceeds f3, the result is f4.
     */
    public static float clampSum(float f, float f2, float f3, float f4) {
        return Math.max(f4, Math.min(f3, f + f2));
    }

    /**
     * Dispatches on runtime type and the first match wins; a null argument matches none of the
     * tests and reaches MultiTaskHandler2.unsupported().
     */
    public static void closeQuietly(AutoCloseable autoCloseable) throws Exception {
        if (autoCloseable instanceof AutoCloseable) {
            autoCloseable.close();
            return;
        }
        if (autoCloseable instanceof ExecutorService) {
            ExecutorUtils.shutdownAndAwait2((ExecutorService) autoCloseable);
            return;
        }
        if (autoCloseable instanceof TypedArray) {
            ((TypedArray) autoCloseable).recycle();
            return;
        }
        if (autoCloseable instanceof MediaMetadataRetriever) {
            ((MediaMetadataRetriever) autoCloseable).release();
            return;
        }
        if (autoCloseable instanceof MediaDrm) {
            ((MediaDrm) autoCloseable).release();
            return;
        }
        if (autoCloseable instanceof DrmManagerClient) {
            ((DrmManagerClient) autoCloseable).release();
        } else if (autoCloseable instanceof ContentProviderClient) {
            ((ContentProviderClient) autoCloseable).release();
        } else {
            MultiTaskHandler2.unsupported();
        }
    }

    public static void showPluralNotice(String key, int count, BulletinFactory noticeFactory, RenderHost renderHost) {
        noticeFactory.createErrorBulletin(LocaleController.formatPlural(count, key), renderHost).show();
    }

    public static void dispatchEvent(SampleTrackSink sampleTrackSink, ByteBuffer2 byteBuffer2, int offset) {
        sampleTrackSink.writeSampleData(byteBuffer2, offset, 0);
    }

    /**
     * Only tag values 3, 4 and 6 count as numeric.
     */
    public static final boolean isNumericTag(int i) {
        return i == 3 || i == 4 || i == 6;
    }

    /**
     * Computes (f * f2 + f3) * f4, so (2, 3, 1, 10) gives 70.
     */
    public static float scaleAffine(float f, float f2, float f3, float f4) {
        return (f * f2 + f3) * f4;
    }

    /**
     * Computes f4 - (f / f2) * f3, so (6, 2, 3, 10) gives 1; a zero f2 follows float division and
     * yields infinity or NaN.
     */
    public static float subtractScaled(float f, float f2, float f3, float f4) {
        return f4 - ((f / f2) * f3);
    }

    /**
     * Computes (f / f2 + f3) * f4, so (6, 2, 1, 2) gives 8.
     */
    public static float scaleOffset(float f, float f2, float f3, float f4) {
        return ((f / f2) + f3) * f4;
    }

    /**
     * Computes (f3 - f * f2) * f4, so (2, 3, 10, 2) gives 8.
     */
    public static float scaleReverseOffset(float f, float f2, float f3, float f4) {
        return (f3 - (f * f2)) * f4;
    }

    public static float scaleProduct(float f, float f2, float f3, float f4) {
        return f * f2 * f3 * f4;
    }

    public static Double parseDouble(String str, JsonReader jsonReader) {
        try {
            try {
                Double valueOf = Double.valueOf(str);
                // Double.valueOf accepts "NaN" and "Infinity", so this check rejects those results
                // unless the reader is lenient.
                if ((valueOf.isInfinite() || valueOf.isNaN()) && !jsonReader.isLenient()) {
                    throw new MalformedJsonException("JSON forbids NaN and infinities: " + valueOf + "; at path " + jsonReader.getPath());
                }
                return valueOf;
            } catch (NumberFormatException e) {
                throw new EvalException(ActionNames.startBuilder("Cannot parse ", str, "; at path ").append(jsonReader.getPath()).toString(), e, (byte) 5);
            }
        } catch (Throwable th) {
            // MalformedJsonException is checked and this method declares no exceptions, so every
            // failure, including the EvalException built above, leaves through sneakyThrow
            // unchanged.
            throw sneakyThrow(th);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
