/*
 * Static helpers that keep no shared state. They map state and bundle codes to names, measure view
 * bounds, and clamp offsets. They also build a rotation transform for video texture buffers, read
 * the display rotation, and evaluate small float formulas. The rest shorten common
 * string-building, logging and bulletin calls. Each method stands alone; none calls another method
 * of this class.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.opengl.GLUtils;
import android.view.Surface;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.egl.EGL10;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.ui.Components.BulletinFactory;
import org.webrtc.TextureBufferImpl;

public abstract class MathUtils2 {

    /**
     * Codes 1 to 10 map to recorder state names. Any other code returns the text "null", not a
     * null reference.
     */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "IDLE";
            case 2:
                return "STARTING";
            case 3:
                return "RECORDING";
            case 4:
                return "PAUSING";
            case 5:
                return "PREVIEWING";
            case 6:
                return "RESUMING";
            case 7:
                return "FINISHING";
            case 8:
                return "COMPLETED";
            case 9:
                return "ERROR";
            case 10:
                return "RELEASED";
            default:
                return "null";
        }
    }

    /**
     * 1 maps to AAB and 2 to APK. Any other value returns the text "null".
     */
    public static String bundleTypeName(int type) {
        if (type != 1) {
            return type != 2 ? "null" : "APK";
        } else {
            return "AAB";
        }
    }

    // Width between the bounds, or -1 when the bounds are unset or inverted.
    public static int boundWidth(BoundedView bounds) {
        int boundLeft = bounds.getBoundLeft();
        int boundRight = bounds.getBoundRight();
        // Equal bounds give 0 rather than -1. For example, left 10 and right 40 return 30.
        if (boundLeft >= 0 && boundRight >= 0 && boundRight >= boundLeft) {
            return boundRight - boundLeft;
        }
        return -1;
    }

    public static Map unmodifiableCopy(HashMap map) {
        // Copies the map first, so later changes to the source do not show through. Writes to the
        // result throw UnsupportedOperationException.
        return Collections.unmodifiableMap(new HashMap(map));
    }

    public static TextureBufferImpl rotateTextureBuffer(TextureBufferImpl textureBuffer, boolean isMirrored, int rotationDegree) {
        // The pre-calls compose so that a texture coordinate is shifted by -0.5, rotated, mirrored
        // horizontally if asked, then shifted back. The turn and flip therefore happen about the
        // texture center (0.5, 0.5) in normalized coordinates.
        Matrix mat = new Matrix();
        mat.preTranslate(0.5F, 0.5F);
        if (isMirrored) {
            mat.preScale(-1.0F, 1.0F);
        }

        mat.preRotate((float) rotationDegree);
        mat.preTranslate(-0.5F, -0.5F);
        // The buffer keeps its width and height, even for 90 or 270 degree turns.
        return textureBuffer.applyTransformMatrix(mat, textureBuffer.getWidth(), textureBuffer.getHeight());
    }

    public static int getDisplayRotationDegrees(Context context) {
        // "window" is the window service name; the rotation constants map to quarter turns,
        // and any other value gives 0.
        WindowManager wm = (WindowManager) context.getSystemService("window");
        int rotation = wm.getDefaultDisplay().getRotation();
        int degrees;
        switch (rotation) {
            case Surface.ROTATION_0:
                degrees = 0;
                break;
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                degrees = 0;
        }
        return degrees;
    }

    public static float solveLinearX(float linearValue1, float linearValue2, float targetValue, float step) {
        // Solves a*b + step*x = target for x. For example, a 2, b 3, target 10 and step 2 give (10
        // - 6) / 2 = 2. A zero step gives infinity or NaN.
        return (targetValue - linearValue1 * linearValue2) / step;
    }

    public static Drawable loadMutableDrawable(Context ctx, int resId) {
        // mutate gives this drawable its own state, so tint or alpha changes do not leak into
        // other drawables loaded from the same resource.
        return ctx.getResources().getDrawable(resId).mutate();
    }

    public static int clampMin(float max, int axis, int min) {
        // Subtracts max, converted from dp to pixels, and keeps the result at least min. For
        // example, axis 100 with a 40px offset and min 0 gives 60, and a 120px offset gives 0.
        return Math.max(min, axis - AndroidUtilities.dp(max));
    }

    /** clampMin for a float axis, kept in float. */
    public static float clampMin(float max, float axis, int min) {
        return Math.max(min, axis - AndroidUtilities.dp(max));
    }

    public static Object getFromEnd(int negativeCount, ArrayList list) {
        // Counts back from the end, so 1 returns the last element. A count of 0, or one above the
        // size, throws IndexOutOfBoundsException.
        return list.get(list.size() - negativeCount);
    }

    public static String concatWithNumbers(int number1, int number2, String string, String string1) {
        // The order is string, number1, string1, number2. For example, numbers 1 and 2 with "w="
        // and ",h=" give "w=1,h=2".
        return new StringBuilder(string).append(number1).append(string1).append(number2).toString();
    }

    public static String concatTwo(String string, String string1) {
        return new StringBuilder(string).append(string1).toString();
    }

    public static String concatFive(String string, String string1, String string2, String string3, String string4) {
        return new StringBuilder(string).append(string1).append(string2).append(string3).append(string4).toString();
    }

    public static String appendTwo(StringBuilder stringBuilder, String string, String string1) {
        // Appends into the caller's builder, which keeps the added text. The returned string is
        // the whole builder content.
        stringBuilder.append(string);
        stringBuilder.append(string1);
        return stringBuilder.toString();
    }

    public static StringBuilder startBuilder(String string, String string1) {
        return new StringBuilder(string).append(string1);
    }

    public static StringBuilder startBuilderWithInt(String string, String string1, String string2, int number, String string3) {
        return new StringBuilder(string).append(string1).append(string2).append(number).append(string3);
    }

    public static HashMap singletonMap(Class key, ProtobufAnnotationImpl value) {
        // Returns a mutable HashMap, so callers may add more entries.
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    public static void setOvershootInterpolator(float tension, ValueAnimator animator) {
        // A higher tension makes the animation overshoot its end value further before settling.
        animator.setInterpolator(new OvershootInterpolator(tension));
    }

    public static void logFormatted(int value, String prefix, String tag) {
        // Logs the prefix followed by the value as a warning under the tag.
        StringBuilder builder = (new StringBuilder(prefix)).append(value);
        LogUtils.logWarning(tag, builder.toString());
    }

    public static void logAppended(int value, StringBuilder builder) {
        // The value stays appended in the caller's builder after logging.
        builder.append(value);
        Logger2.logMessage(builder.toString());
    }

    public static void showMessage(String message, BulletinFactory builder, int from, int into) {
        // The message passes through replaceTags before the bulletin is built; from and into go
        // through unchanged.
        builder.createBulletin(from, into, AndroidUtilities.replaceTags(message)).show();
    }

    public static void appendThree(StringBuilder stringBuilder, String string, long number, String string1) {
        stringBuilder.append(string);
        stringBuilder.append(number);
        stringBuilder.append(string1);
    }

    public static void logEglError(EGL10 egl10, StringBuilder stringBuilder) {
        // eglGetError reports and clears the calling thread's last EGL error, so only the first
        // call after a failure sees it.
        stringBuilder.append(GLUtils.getEGLErrorString(egl10.eglGetError()));
        Logger2.logError(stringBuilder.toString());
    }

    public static float multiplyAdd(float left, float factor, float right, float offset) {
        // Evaluated left to right as (left * factor) * right, plus offset.
        return left * factor * right + offset;
    }

    public static int clampMax(float max, int axis, int min) {
        // Returns the smaller of min and axis minus the dp offset, so min acts as an upper bound
        // here. For example, axis 100, a 40px offset and min 50 give 50.
        return Math.min(min, axis - AndroidUtilities.dp(max));
    }

    public static float scaleOffsetDivide(float multiply, float x, float add, float y) {
        // The offset is added before dividing: (multiply * x + add) / y.
        return (multiply * x + add) / y;
    }

    public static float scaleDivideOffset(float multiply, float x, float y, float add) {
        // Divides before scaling: (multiply / x) * y, then adds add.
        return multiply / x * y + add;
    }
}
