/*
 * Static helpers shared across the app. Screen metrics (density, sizes, bar heights, refresh rate)
 * live in public static fields that checkDisplaySize fills and dp() and similar methods read.
 * ensureDisplayChecked fills them lazily because this class can load before ApplicationLoader has
 * a context. Main-thread work goes through one Handler, the application's when it exists. The
 * remaining helpers cover a typeface cache, the keyboard, interpolation and colour math, animated
 * visibility, system bar flags, the clipboard, text marking and cleanup, file size formatting, and
 * file copy and reading.
 */
package org.telegram.messenger;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.Normalizer;
import java.util.HashMap;
import java.util.Locale;

/** Screen metrics, main-thread scheduling, typefaces and small text/colour helpers used across the app. */
public class AndroidUtilities {

    /**
     * Pixels per dp. It stays 1 until metrics are read, so dp() called before then returns the
     * value unscaled, rounded up.
     */
    public static float density = 1;
    /**
     * The usable size in pixels, overwritten from the configuration's dp width and height when
     * those are defined.
     */
    public static Point displaySize = new Point();
    /**
     * The full physical size of the default display in pixels.
     */
    public static Point screenSize = new Point();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * Read from the platform's dimension resources; each keeps its previous value (0 at start)
     * when the resource is missing.
     */
    public static int statusBarHeight;
    public static int navigationBarHeight;
    public static int topInset;
    public static int bottomInset;
    /**
     * The display's refresh rate and the milliseconds per frame: 60 Hz gives about 16.67 ms.
     */
    public static float screenRefreshRate = 60;
    public static float frameInterval = 1000f / 60;
    /**
     * The distance in pixels a touch must move before it counts as a drag, scaled to the screen.
     */
    public static int touchSlop;
    /**
     * A copy of the value cached by isTablet(); it stays false until that method has run.
     */
    public static boolean isTablet;
    public static boolean ignoreTabletLimit;
    /**
     * True only when the device has keys and the hardware keyboard is not hidden.
     */
    public static boolean usingHardwareInput;
    /**
     * Shared scratch rectangles that any caller may overwrite, so their contents hold only until
     * the next user.
     */
    public static final RectF rectTmp = new RectF();
    public static final RectF rectTmp2 = new RectF();
    public static final RectF tempRect = new RectF();
    public static final RectF tmpRect = new RectF();
    public static final RectF tempRectF = new RectF();
    public static final Rect tmpIntRect = new Rect();
    public static HashMap<String, String> themesCheckParams = new HashMap<>();
    public static long lastThemesCheck;
    public static boolean themesCheckReported;
    public static HashMap<String, String> logParams = new HashMap<>();
    public static HashMap<String, String> eventParams = new HashMap<>();

    /**
     * Typefaces by asset path, guarded by locking on the map itself.
     */
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();
    /**
     * Null until isTablet() computes the value.
     */
    private static Boolean isTabletValue;

    /**
     * Set once the metrics have been read from the application context.
     */
    private static volatile boolean displayChecked;

    static {
        // Reads the metrics at class load if the context already exists; otherwise dp(), dpf() and
        // getPhotoSize() retry later.
        ensureDisplayChecked();
    }

    /** Reads the screen metrics once the application context exists (this class may load before it). */
    private static void ensureDisplayChecked() {
        // Runs the read at most once after the context exists; later screen changes must call
        // checkDisplaySize directly.
        if (!displayChecked && ApplicationLoader.applicationContext != null) {
            displayChecked = true;
            checkDisplaySize(ApplicationLoader.applicationContext, null);
        }
    }

    /**
     * Recomputes every metric field. A non-null newConfiguration is used instead of the resources'
     * current configuration. Any exception is logged and leaves the fields it had not reached
     * unchanged.
     */
    public static void checkDisplaySize(Context context, Configuration newConfiguration) {
        try {
            density = context.getResources().getDisplayMetrics().density;
            Configuration configuration = newConfiguration != null ? newConfiguration : context.getResources().getConfiguration();
            usingHardwareInput = configuration.keyboard != Configuration.KEYBOARD_NOKEYS && configuration.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO;
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                Display display = manager.getDefaultDisplay();
                if (display != null) {
                    display.getMetrics(displayMetrics);
                    // getSize excludes system decorations, while getRealSize gives the whole
                    // display.
                    display.getSize(displaySize);
                    display.getRealSize(screenSize);
                    screenRefreshRate = display.getRefreshRate();
                    // For example, 120 Hz gives about 8.33 ms.
                    frameInterval = 1000f / screenRefreshRate;
                }
            }
            if (configuration.screenWidthDp != Configuration.SCREEN_WIDTH_DP_UNDEFINED) {
                // Rounded up: 411 dp at density 2.625 is 1078.875, which becomes 1079.
                displaySize.x = (int) Math.ceil(configuration.screenWidthDp * density);
            }
            if (configuration.screenHeightDp != Configuration.SCREEN_HEIGHT_DP_UNDEFINED) {
                displaySize.y = (int) Math.ceil(configuration.screenHeightDp * density);
            }
            // An identifier of 0 means the resource does not exist.
            int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (id > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(id);
            }
            id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = context.getResources().getDimensionPixelSize(id);
            }
            touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    /**
     * Does nothing before the application context exists.
     */
    public static void checkDisplaySize() {
        if (ApplicationLoader.applicationContext != null) {
            checkDisplaySize(ApplicationLoader.applicationContext, null);
        }
    }

    public static Point getDisplaySize() {
        // Returns a copy, so callers cannot change the shared Point.
        return new Point(displaySize);
    }

    public static Point getRealScreenSize() {
        return new Point(screenSize);
    }

    public static int getStatusBarHeight() {
        return statusBarHeight;
    }

    // --- dimensions ---

    public static int dp(float value) {
        // Ensures the first call after the context exists uses the real density.
        ensureDisplayChecked();
        if (value == 0) {
            return 0;
        }
        // Rounds up: 10 dp at density 2.625 is 26.25, giving 27. Negative values round toward
        // zero, so -10 gives -26.
        return (int) Math.ceil(density * value);
    }

    /**
     * dpf checks the metrics first; dpf2 and dpFloat below use the current density without that
     * check.
     */
    public static float dpf(float value) {
        ensureDisplayChecked();
        return density * value;
    }

    public static float dpf2(float value) {
        return density * value;
    }

    public static float dpFloat(float value) {
        return density * value;
    }

    public static int dpExact(float value) {
        // Rounds to nearest instead: 26.25 gives 26.
        return Math.round(density * value);
    }

    /**
     * scaledDensity includes the user's font scale. Without a context, plain density is used.
     */
    public static float sp(float value) {
        return value * (ApplicationLoader.applicationContext != null
                ? ApplicationLoader.applicationContext.getResources().getDisplayMetrics().scaledDensity : density);
    }

    /** The side, in pixels, of the photo size to load for the screen: the screen's longer side. */
    public static int getPhotoSize() {
        ensureDisplayChecked();
        // The longer side: a 1080 x 2220 display gives 2220.
        return Math.max(displaySize.x, displaySize.y);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Skips null bitmaps and ones already recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public static boolean isTablet() {
        // Computed on the first call and cached for the process; a smallest width of 600 dp or
        // more counts as a tablet. A first call before the context exists caches false.
        if (isTabletValue == null) {
            Context context = ApplicationLoader.applicationContext;
            isTabletValue = context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
            isTablet = isTabletValue;
        }
        return isTabletValue;
    }

    /** Whether the device's screen is of the platform's small size class. */
    public static boolean isSmallScreen() {
        Context context = ApplicationLoader.applicationContext;
        // Masks out the size bits of screenLayout before comparing.
        return context != null && (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
    }

    public static boolean isInMultiWindow() {
        return false;
    }

    // --- main thread ---

    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    /**
     * The fallback handler, created only when the application has no handler yet.
     */
    private static android.os.Handler mainHandler;

    /** The application's main-thread handler, or one of its own before the application made it. */
    private static synchronized android.os.Handler uiHandler() {
        // Synchronized so the fallback handler is created only once.
        if (ApplicationLoader.applicationHandler != null) {
            return ApplicationLoader.applicationHandler;
        }
        if (mainHandler == null) {
            mainHandler = new android.os.Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        // Even a zero delay posts to the end of the queue, so the runnable runs after current
        // main-thread work, not inline.
        if (delay == 0) {
            uiHandler().post(runnable);
        } else {
            uiHandler().postDelayed(runnable, delay);
        }
    }

    /** The insets content must keep clear of: system bars and display cutout, plus the keyboard when withIme. */
    public static Insets getContentInsets(WindowInsetsCompat insets, boolean withIme) {
        // The types are combined as a bit mask, and getInsets returns their union side by side.
        int types = WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout();
        if (withIme) {
            types |= WindowInsetsCompat.Type.ime();
        }
        return insets.getInsets(types);
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        // A null runnable is ignored. removeCallbacks drops every pending post of this runnable.
        if (runnable == null) {
            return;
        }
        uiHandler().removeCallbacks(runnable);
    }

    // --- typefaces ---

    public static Typeface getTypeface(String assetPath) {
        // Locking the cache means concurrent callers load a given asset once.
        synchronized (typefaceCache) {
            Typeface typeface = typefaceCache.get(assetPath);
            if (typeface == null) {
                try {
                    typeface = Typeface.createFromAsset(ApplicationLoader.applicationContext.getAssets(), assetPath);
                } catch (Exception e) {
                    // When loading fails, paths containing "medium" or "bold" get the platform's
                    // medium sans-serif and others the default. The fallback is cached too, so the
                    // asset is not tried again.
                    typeface = assetPath.contains("medium") || assetPath.contains("bold")
                            ? Typeface.create("sans-serif-medium", Typeface.NORMAL) : Typeface.DEFAULT;
                }
                typefaceCache.put(assetPath, typeface);
            }
            return typeface;
        }
    }

    /** The emphasis (medium) typeface that titles, badges and buttons are given. */
    public static Typeface getTypeface() {
        return getMediumTypeface();
    }

    public static Typeface getMediumTypeface() {
        // A new lookup on each call; nothing is cached here.
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getBoldTypeface() {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface defaultTypeface() {
        return Typeface.DEFAULT;
    }

    // --- keyboard ---

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus first so the input method attaches to this view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only when the input method manager reports itself active.
        if (imm != null && imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static boolean isKeyboardShown(View view) {
        if (view == null) {
            return false;
        }
        WindowInsets insets = view.getRootWindowInsets();
        // A view not attached to a window has no root insets and counts as not showing the
        // keyboard.
        return insets != null && insets.isVisible(WindowInsets.Type.ime());
    }

    // --- interpolation and colours ---

    /** Where x lies between a and b, as a fraction (0 at a, 1 at b). */
    public static float progressBetween(float x, float a, float b) {
        // Example: x = 5 between 0 and 10 gives 0.5. When a equals b this divides by zero, which
        // inverseLerp avoids.
        return (x - a) / (b - a);
    }

    /** Seconds as "m:ss" ("mm:ss" when isLong), with an hours part when there are hours or withHours. */
    public static String formatDuration(int duration, boolean isLong, boolean withHours) {
        // Example: 3725 seconds gives h = 1, m = 2, s = 5.
        int h = duration / 3600;
        int m = duration / 60 % 60;
        int s = duration % 60;
        // With hours this gives "1:02:05", or "01:02:05" when isLong. Without hours, 125 seconds
        // gives "2:05", or "02:05" when isLong.
        if (h > 0 || withHours) {
            return String.format(Locale.US, isLong ? "%02d:%02d:%02d" : "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, isLong ? "%02d:%02d" : "%d:%02d", m, s);
    }

    public static float lerp(float a, float b, float f) {
        // f outside 0 to 1 extrapolates past a or b.
        return a + f * (b - a);
    }

    public static float lerp(int a, int b, float f) {
        return a + f * (b - a);
    }

    public static double lerp(double a, double b, float f) {
        return a + f * (b - a);
    }

    public static float lerp(float[] ab, float f) {
        return lerp(ab[0], ab[1], f);
    }

    public static int lerpInt(float f, int a, int b) {
        // The result is truncated toward zero: f = 0.5 between 0 and 3 gives 1.5, which becomes 1.
        return (int) (a + f * (b - a));
    }

    /** The fraction first, then two whole numbers (EmojiKeyboardView, FeedFragment): as lerpInt. */
    public static int lerp(float f, int a, int b) {
        return lerpInt(f, a, b);
    }

    public static float interpolate(float f, float a, float b) {
        return a + f * (b - a);
    }

    public static float inverseLerp(float value, float a, float b) {
        // Returns 0 when the range is empty instead of dividing by zero.
        return a == b ? 0 : (value - a) / (b - a);
    }

    public static void lerpRect(RectF a, RectF b, float f, RectF to) {
        // A null target is ignored.
        if (to != null) {
            to.set(lerp(a.left, b.left, f), lerp(a.top, b.top, f), lerp(a.right, b.right, f), lerp(a.bottom, b.bottom, f));
        }
    }

    public static int blendColor(float fraction, int color) {
        // Blends from opaque white toward the colour.
        return blendColor(fraction, 0xffffffff, color);
    }

    /**
     * Each channel, alpha included, is mixed linearly and truncated. For example, 0.5 between
     * opaque black and opaque white gives 127 per colour channel, that is 0xFF7F7F7F.
     */
    public static int blendColor(float fraction, int from, int to) {
        float inverse = 1f - fraction;
        int a = (int) (((from >>> 24) & 0xff) * inverse + ((to >>> 24) & 0xff) * fraction);
        int r = (int) (((from >> 16) & 0xff) * inverse + ((to >> 16) & 0xff) * fraction);
        int g = (int) (((from >> 8) & 0xff) * inverse + ((to >> 8) & 0xff) * fraction);
        int b = (int) ((from & 0xff) * inverse + (to & 0xff) * fraction);
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    public static double computeLuminance(int color) {
        // Relative luminance computed by ColorUtils on linearised channels, from 0 to 1.
        return androidx.core.graphics.ColorUtils.calculateLuminance(color);
    }

    public static float computePerceivedBrightness(int color) {
        // The weights sum to 1 and are applied to the raw channel values, with alpha ignored:
        // white gives 1 and black 0.
        return (((color >> 16) & 0xff) * 0.2126f + ((color >> 8) & 0xff) * 0.7152f + (color & 0xff) * 0.0722f) / 255f;
    }

    public static void adjustSaturation(ColorMatrix colorMatrix, float saturation) {
        ColorMatrix m = new ColorMatrix();
        // 0 keeps the colours, -1 makes them grey, and positive values increase saturation.
        m.setSaturation(1 + saturation);
        // postConcat applies the new matrix after the transforms already in colorMatrix.
        colorMatrix.postConcat(m);
    }

    public static void adjustBrightness(ColorMatrix colorMatrix, float brightness) {
        // Adds a fraction of 255 to each colour channel: 0.1 adds 25.5. Alpha is unchanged.
        float offset = brightness * 255;
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, offset,
                0, 1, 0, 0, offset,
                0, 0, 1, 0, offset,
                0, 0, 0, 1, 0}));
    }

    public static void multiplyBrightness(ColorMatrix colorMatrix, float v) {
        // Scales the three colour channels by v and leaves alpha unchanged.
        colorMatrix.postConcat(new ColorMatrix(new float[]{
                v, 0, 0, 0, 0,
                0, v, 0, 0, 0,
                0, 0, v, 0, 0,
                0, 0, 0, 1, 0}));
    }

    // --- views and windows ---

    public static void removeFromParent(View view) {
        // Only ViewGroup parents can remove a child; other parents are left alone.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void shakeView(View view) {
        shakeView(2f, view, null);
    }

    public static void shakeView(float x, View view, Runnable onEnd) {
        if (view == null) {
            return;
        }
        float dx = dp(x);
        // Moves the view left and right twice by dp(x) pixels over 300 ms, then back to 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, 0, -dx, dx, -dx, dx, 0);
        animator.setDuration(300);
        if (onEnd != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    onEnd.run();
                }
            });
        }
        animator.start();
    }

    public static void setVisibleAnimated(View view, boolean visible, boolean animated) {
        setVisibleAnimated(view, visible, 0.5f, true, animated);
    }

    public static void setVisibleAnimated(View view, boolean visible, float scale, boolean goneOnHide, boolean animated) {
        if (view == null) {
            return;
        }
        // Cancelling means an earlier hide's end action cannot run and hide the view after this
        // call.
        view.animate().cancel();
        if (!animated) {
            view.setVisibility(visible ? View.VISIBLE : (goneOnHide ? View.GONE : View.INVISIBLE));
            view.setAlpha(visible ? 1f : 0f);
            view.setScaleX(visible ? 1f : scale);
            view.setScaleY(visible ? 1f : scale);
            return;
        }
        if (visible) {
            // Resets to the hidden start state only when the view is not visible, so an already
            // visible view animates from its current alpha and scale.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                view.setAlpha(0f);
                view.setScaleX(scale);
                view.setScaleY(scale);
            }
            view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(200).start();
        } else {
            // Visibility changes only when the fade ends, so the fade stays visible until then.
            view.animate().alpha(0f).scaleX(scale).scaleY(scale).setDuration(200)
                    .withEndAction(() -> view.setVisibility(goneOnHide ? View.GONE : View.INVISIBLE)).start();
        }
    }

    public static Activity findActivity(Context context) {
        // Unwraps the ContextWrapper chain until an Activity is found. Any other non-wrapper
        // context gives null.
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void setLightStatusBar(Window window, boolean enable) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Sets or clears only this flag; the other visibility flags are kept.
        flags = enable ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    public static void setLightStatusBar(Activity activity, boolean enable) {
        if (activity != null) {
            setLightStatusBar(activity.getWindow(), enable);
        }
    }

    public static void setLightStatusBar(android.app.Dialog dialog, boolean enable) {
        if (dialog != null) {
            setLightStatusBar(dialog.getWindow(), enable);
        }
    }

    public static void setLightNavigationBar(Window window, boolean enable) {
        if (window == null) {
            return;
        }
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        flags = enable ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decorView.setSystemUiVisibility(flags);
    }

    public static void setLightNavigationBar(android.app.Dialog dialog, boolean enable) {
        if (dialog != null) {
            setLightNavigationBar(dialog.getWindow(), enable);
        }
    }

    public static void requestAdjustResize(Activity activity, int classGuid) {
        // Does nothing without an activity or on tablets.
        if (activity == null || isTablet()) {
            return;
        }
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static void setEdgeEffectColor(View view, int color) {
        // Views other than the two scroll views are ignored.
        if (view instanceof ScrollView) {
            ((ScrollView) view).setEdgeEffectColor(color);
        } else if (view instanceof HorizontalScrollView) {
            ((HorizontalScrollView) view).setEdgeEffectColor(color);
        }
    }

    public static Insets getSystemInsets(WindowInsets insets, boolean ignoreVisibility) {
        if (insets == null) {
            return Insets.NONE;
        }
        // With ignoreVisibility the bars' insets are returned even while the bars are hidden.
        android.graphics.Insets i = ignoreVisibility
                ? insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
                : insets.getInsets(WindowInsets.Type.systemBars());
        return Insets.of(i.left, i.top, i.right, i.bottom);
    }

    // --- clipboard ---

    public static boolean addToClipboard(CharSequence str) {
        try {
            // Any failure, such as a missing clipboard service, is logged and gives false.
            ClipboardManager clipboard = (ClipboardManager) ApplicationLoader.applicationContext.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("label", str));
            return true;
        } catch (Exception e) {
            FileLog.e(e);
        }
        return false;
    }

    // --- text ---

    /** Turns **bold** runs of the text into bold spans. */
    public static SpannableStringBuilder replaceTags(String str) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (str == null) {
            return builder;
        }
        // Line-break tags become newlines before the bold markers are parsed.
        str = str.replace("<br>", "\n").replace("<br/>", "\n");
        int start = 0;
        while (true) {
            // Each pair of markers becomes a bold span without the markers: "a **b** c" gives "a b
            // c" with "b" bold. An unpaired marker stays as text, so "x **y" is unchanged.
            int open = str.indexOf("**", start);
            int close = open < 0 ? -1 : str.indexOf("**", open + 2);
            if (open < 0 || close < 0) {
                builder.append(str.substring(start));
                break;
            }
            builder.append(str, start, open);
            int spanStart = builder.length();
            builder.append(str, open + 2, close);
            builder.setSpan(new StyleSpan(Typeface.BOLD), spanStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = close + 2;
        }
        return builder;
    }

    public static SpannableStringBuilder replaceTags(CharSequence str) {
        return replaceTags(str == null ? null : str.toString());
    }

    public static Spannable toSpannable(CharSequence str) {
        // A Spannable argument is returned as the same object; null gives an empty Spannable.
        return str instanceof Spannable ? (Spannable) str : new SpannableString(str == null ? "" : str);
    }

    public static int indexOfIgnoreCase(String origin, String searchText) {
        if (origin == null || searchText == null) {
            return -1;
        }
        return indexOfIgnoreCase(origin, searchText, 0);
    }

    private static int indexOfIgnoreCase(String origin, String searchText, int fromIndex) {
        // Stops where the search text would run past the end. An empty search text matches at
        // fromIndex.
        for (int i = fromIndex; i + searchText.length() <= origin.length(); i++) {
            if (origin.regionMatches(true, i, searchText, 0, searchText.length())) {
                return i;
            }
        }
        return -1;
    }

    /** The text without its leading and trailing blanks, Unicode spaces (such as no-break spaces) included. */
    public static String trimText(String text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        int end = text.length();
        // Strips from both ends, so a leading no-break space and a trailing space around "hi"
        // leave "hi".
        while (start < end && isBlank(text.charAt(start))) {
            start++;
        }
        while (end > start && isBlank(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    private static boolean isBlank(char c) {
        // isWhitespace misses no-break spaces, and isSpaceChar covers them.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /**
     * The text without the characters that do not show: format characters (zero-width joiners and
     * spaces, direction marks) and control characters other than line breaks and tabs.
     */
    public static String cleanText(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int type = Character.getType(c);
            // && binds tighter than ||: a character is dropped if it is a format character, or a
            // control character other than newline, carriage return or tab.
            if (type == Character.FORMAT || type == Character.CONTROL && c != '\n' && c != '\r' && c != '\t') {
                continue;
            }
            builder.append(c);
        }
        return builder.toString();
    }

    /** The string's UTF-8 bytes. */
    public static byte[] toBytes(String text) {
        return text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /**
     * Decodes quoted-printable bytes (as in vCard values): "=XX" gives the byte with the hex value
     * XX, other bytes stay as they are. Null when an escape is cut off or not hex.
     */
    public static byte[] decodeQuotedPrintable(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        java.io.ByteArrayOutputStream buffer = new java.io.ByteArrayOutputStream(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            if (b != '=') {
                buffer.write(b);
                continue;
            }
            // An escape needs two more bytes, so a trailing "=4" gives null.
            if (i + 2 >= bytes.length) {
                return null;
            }
            int high = Character.digit((char) bytes[i + 1], 16);
            int low = Character.digit((char) bytes[i + 2], 16);
            if (high < 0 || low < 0) {
                return null;
            }
            // The two hex digits make one byte: "=3D" gives 61, the '=' character.
            buffer.write((high << 4) + low);
            // Skips the two digits just read.
            i += 2;
        }
        return buffer.toByteArray();
    }

    public static String normalize(String text) {
        if (text == null) {
            return null;
        }
        // NFD splits accents off their letters, and removing nonspacing marks keeps the base
        // letter: "é" becomes "e".
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{Mn}+", "");
    }

    public static String normalizeForSearch(String text) {
        if (text == null) {
            return null;
        }
        // Lowercases with the root locale, then strips accents, then trims.
        return normalize(text.toLowerCase(Locale.ROOT)).trim();
    }

    /** Marks each match of {@code query} in {@code text} with the accent colour. */
    public static CharSequence highlightText(CharSequence text, String query, Object resourcesProvider) {
        if (text == null || TextUtils.isEmpty(query)) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        String str = text.toString();
        int index = 0;
        // Matches are case-insensitive and do not overlap, because the search resumes after each
        // match: "aa" in "aaa" is marked once, at 0.
        while ((index = indexOfIgnoreCase(str, query, index)) >= 0) {
            builder.setSpan(new ForegroundColorSpan(org.telegram.ui.ActionBar.Theme.getColor(org.telegram.ui.ActionBar.Theme.keyAccent)), index, index + query.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index += query.length();
        }
        return builder;
    }

    public static CharSequence highlightText(CharSequence text, String query) {
        return highlightText(text, query, null);
    }

    /** A first and a last name (either may be null) joined as ContactsController does, with the query marked in them. */
    public static CharSequence highlightText(String firstName, String lastName, String query) {
        return highlightText(ContactsController.formatName(0, firstName, lastName), query, (Object) null);
    }

    public static String formatFileSize(long size) {
        return formatFileSize(size, false, false);
    }

    public static String formatFileSize(long size, boolean removeZero, boolean makeShort) {
        // Zero is shown as "0 KB". Below 1024 the value is shown in bytes; above that, units step
        // by 1024.
        if (size == 0) {
            return String.format(Locale.US, "%d KB", 0);
        } else if (size < 1024) {
            return String.format(Locale.US, "%d B", size);
        } else if (size < 1024 * 1024) {
            return formatUnit(size / 1024.0f, "KB", removeZero, makeShort);
        } else if (size < 1024L * 1024 * 1024) {
            return formatUnit(size / 1024.0f / 1024.0f, "MB", removeZero, makeShort);
        } else {
            return formatUnit(size / 1024.0f / 1024.0f / 1024.0f, "GB", removeZero, makeShort);
        }
    }

    private static String formatUnit(float value, String unit, boolean removeZero, boolean makeShort) {
        // makeShort truncates, so 1.9 MB gives "1 MB". removeZero drops the ".0" only for whole
        // values, so 2.0 gives "2 MB" while 1.5 stays "1.5 MB".
        if (makeShort || (removeZero && value == (int) value)) {
            return String.format(Locale.US, "%d %s", (int) value, unit);
        }
        return String.format(Locale.US, "%.1f %s", value, unit);
    }

    // --- files ---

    public static boolean copyFile(File sourceFile, File destFile) {
        // Null arguments give false. The same file on both sides gives true without copying.
        if (sourceFile == null || destFile == null || sourceFile.equals(destFile)) {
            return sourceFile != null && sourceFile.equals(destFile);
        }
        // Both streams are closed by try-with-resources. The destination is created or
        // overwritten.
        try (InputStream in = new FileInputStream(sourceFile); OutputStream out = new FileOutputStream(destFile)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            FileLog.e(e);
            return false;
        }
    }

    /** The text of a raw resource (from the given context's resources, else the application's). */
    public static String readRawResource(Context context, int resId) {
        // A null context falls back to the application context.
        Context source = context != null ? context : ApplicationLoader.applicationContext;
        try (InputStream in = source.getResources().openRawResource(resId)) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            // The bytes are decoded as UTF-8; any failure is logged and gives null.
            return out.toString("UTF-8");
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    public static long readLongFile(String path) {
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line = reader.readLine();
            // Parses the trimmed first line. A missing file, an empty file or a non-number gives
            // 0.
            return line == null ? 0 : Long.parseLong(line.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // --- events ---

    /** Records an analytics event in the log (while logs are enabled). */
    public static void logEvent(HashMap<String, String> params, String name) {
        // The event is only written to the debug log, and only when logs are enabled.
        if (BuildVars.LOGS_ENABLED) {
            FileLog.d("event " + name + " " + params);
        }
    }

    public static double getLuminance(int color) {
        // Uses the same weights as computePerceivedBrightness, in double precision.
        return (0.2126 * android.graphics.Color.red(color) + 0.7152 * android.graphics.Color.green(color)
                + 0.0722 * android.graphics.Color.blue(color)) / 255.0;
    }

    public static void setEdgeGlowColor(android.widget.AbsListView listView, int color) {
        // On API levels below 29 this does nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            listView.setEdgeEffectColor(color);
        }
    }

    /** The language of the keyboard in use and the system language, as language tags such as "en-US". */
    public static String[] getInputLanguages() {
        String keyboard = null;
        try {
            InputMethodManager imm = (InputMethodManager) ApplicationLoader.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the current subtype, or the last one when there is no current one.
            android.view.inputmethod.InputMethodSubtype subtype = imm.getCurrentInputMethodSubtype();
            if (subtype == null) {
                subtype = imm.getLastInputMethodSubtype();
            }
            if (subtype != null) {
                // The language tag exists only from API 24; otherwise, or when the tag is empty,
                // the subtype's locale string is used.
                keyboard = Build.VERSION.SDK_INT >= 24 ? subtype.getLanguageTag() : null;
                if (TextUtils.isEmpty(keyboard)) {
                    keyboard = subtype.getLocale();
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        String system = Locale.getDefault().toLanguageTag();
        if (TextUtils.isEmpty(keyboard)) {
            return new String[]{system};
        }
        // Underscores become hyphens so a locale such as "en_US" can match the system tag "en-US".
        keyboard = keyboard.replace('_', '-');
        // The keyboard language comes first, and the system language is left out when it is the
        // same.
        if (keyboard.equals(system)) {
            return new String[]{keyboard};
        }
        return new String[]{keyboard, system};
    }
}
