/*
 * Gathers several small callbacks behind one class, with the type byte choosing the behavior of
 * apply3. Static helpers return ICU RelativeDateTimeFormatter direction and unit constants, cast
 * to a codec PerformancePoint, or throw an exception with a built message. The instance methods
 * rank media codecs, shut down executors, make bitmaps or message entities, test a shared config,
 * and dismiss dialogs.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.icu.text.RelativeDateTimeFormatter;
import android.media.MediaCodecInfo;
import android.os.Build;

import java.util.NoSuchElementException;
import java.util.concurrent.ExecutorService;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.SharedConfig;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.LaunchActivity;

public final class MultiTaskHandler implements ValueMapper2, CodecScorer, ChatListener, LifecycleCallback2, Acceptor {
    public final byte type;

    public MultiTaskHandler(byte type) {
        this.type = type;
    }

    public static RelativeDateTimeFormatter.Direction nextDirection() {
        return RelativeDateTimeFormatter.Direction.NEXT;
    }

    public static RelativeDateTimeFormatter.RelativeUnit secondsUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.SECONDS;
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint toPerformancePoint(Object obj) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint) obj;
    }

    /**
     * Each throw helper below always throws and never returns normally.
     */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwIllegalStateDetailed(Object value, String message) {
        // The message comes first and the value is appended right after it, with no separator.
        throw new IllegalStateException(new StringBuilder(message).append(value).toString().toString());
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwIllegalArgumentValue(String message, double value) {
        throw new IllegalArgumentException(new StringBuilder(message).append(value).toString());
    }

    public static void throwIllegalStateFromParts(String message, Object o2, Object o3, Object o4, Object o5) {
        // The four values are appended in order after the message, with nothing between them.
        String text = new StringBuilder(message).append(o2).append(o3).append(o4).append(o5).toString();
        throw new IllegalStateException(text);
    }

    public static void throwIllegalArgumentFormatted(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    public static RelativeDateTimeFormatter.Direction lastDirection() {
        return RelativeDateTimeFormatter.Direction.LAST;
    }

    public static RelativeDateTimeFormatter.RelativeUnit minutesUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.MINUTES;
    }

    public static void throwIllegalStateSimple(Object value, String message) {
        throw new IllegalStateException(new StringBuilder(message).append(value).toString());
    }

    public static RelativeDateTimeFormatter.RelativeUnit hoursUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.HOURS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit daysUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.DAYS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit monthsUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.MONTHS;
    }

    public static RelativeDateTimeFormatter.RelativeUnit yearsUnit() {
        return RelativeDateTimeFormatter.RelativeUnit.YEARS;
    }

    /**
     * Software codecs, with names starting "OMX.google" or "c2.android", score 1.
     * "OMX.MTK.AUDIO.DECODER.RAW" scores -1 only below API 26, so on API 25 it gets -1 and on 26
     * it gets 0. Every other codec scores 0.
     */
    @Override
    public final int classifyCodec(Object codecInfo) {
        String name = ((androidx.media3.exoplayer.mediacodec.MediaCodecInfo) codecInfo).name;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        return (Build.VERSION.SDK_INT >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) ? 0 : -1;
    }

    /**
     * shutdown lets already queued tasks finish but rejects new ones; it does not wait for them.
     */
    @Override
    public final void accept(Object executor) {
        ((ExecutorService) executor).shutdown();
    }

    /**
     * The input is unused; the result depends only on type, and any type not listed yields an
     * italic entity.
     */
    @Override
    public final Object apply3(Object obj) {
        byte type = this.type;
        int darkColor = -16738680;
        Void input = (Void) obj;
        switch (type) {
            case 0: {
                // Builds a 200x150 dp bitmap filled with the background color, with a transparent
                // 150 dp circle cut out at its center by CLEAR mode. At density 2 this is 400x300
                // px with a radius of 150 px at (200, 150).
                int size = AndroidUtilities.dp(150.0f);
                Bitmap bitmap = Bitmap.createBitmap(AndroidUtilities.dp(200.0f), size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(Theme.getColor(null, Theme.keyBackground, false));
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                float centerX = bitmap.getWidth() / 2.0f;
                canvas.drawCircle(centerX, bitmap.getHeight() / 2.0f, size / 2.0f, paint);
                return bitmap;
            }
            case 1: {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // A solid 150 dp circle; types 1 and 2 differ only in their light-theme color and
                // share the dark-theme color.
                paint.setColor(!Theme.isDark ? -13851168 : darkColor);
                int size = AndroidUtilities.dp(150.0f);
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                float radius = size / 2.0f;
                canvas.drawCircle(radius, radius, radius, paint);
                return bitmap;
            }
            case 2: {
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setColor(!Theme.isDark ? Theme.defaultColor : darkColor);
                int size = AndroidUtilities.dp(150.0f);
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                float radius = size / 2.0f;
                canvas.drawCircle(radius, radius, radius, paint);
                return bitmap;
            }
            case 9: {
                // Reads LaunchActivity's static state before creating the result.
                String staticValue = LaunchActivity.staticValue;
                return new DividerHost();
            }
            case 28:
                return new TLRPC.TL_messageEntityBold();
            default:
                return new TLRPC.TL_messageEntityItalic();
        }
    }

    @Override
    public final boolean run() {
        String staticValue = LaunchActivity.staticValue;
        // True only when a host is configured (non-empty) and not disabled.
        return SharedConfig.host.length() > 0 && !SharedConfig.disabled;
    }

    @Override
    public final void onDismiss(AlertDialog dialog, int which) {
        // Every type, 11 included, just dismisses the dialog.
        switch (this.type) {
            case 11:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
