/*
 * Gathers helpers used across the app. Six named DispatchQueue workers are created when the class
 * loads. There are parsers that take the first signed digit run from text, clamps, hex and hash
 * converters, and bitmap helpers for averaging colour, scaling down and blurring. There are also
 * file helpers for copying preferences files and reading access times, and a restart that
 * schedules the launch screen and then ends the process. The blur chain runs stackBlurBitmap,
 * which calls boxBlur, which calls index.
 */
package org.telegram.messenger;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppStorage;

/** Worker queues shared by the app, and number, hash and bitmap helpers. */
public class Utilities {

    /** The first whole number in a text ("video?123" gives 123). */
    public static Pattern pattern = Pattern.compile("-?[0-9]+");
    /**
     * One SecureRandom instance shared by every caller.
     */
    public static SecureRandom random = new SecureRandom();

    /**
     * The queue fields are volatile, so a queue put here by one thread is seen by the others.
     */
    public static volatile DispatchQueue stageQueue = new DispatchQueue("stageQueue");
    public static volatile DispatchQueue globalQueue = new DispatchQueue("globalQueue");
    public static volatile DispatchQueue searchQueue = new DispatchQueue("searchQueue");
    public static volatile DispatchQueue backgroundQueue = new DispatchQueue("backgroundQueue");
    public static volatile DispatchQueue workQueue = new DispatchQueue("workQueue");
    public static volatile DispatchQueue scanQueue = new DispatchQueue("scanQueue");

    /**
     * Uppercase digits, so bytesToHex gives "0A" rather than "0a".
     */
    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();

    /**
     * Returns 0 for null, for text with no digits, and for a digit run too large for an int,
     * because Integer.parseInt throws and the exception is swallowed.
     */
    public static Integer parseInt(CharSequence value) {
        if (value == null) {
            return 0;
        }
        int val = 0;
        try {
            Matcher matcher = pattern.matcher(value);
            if (matcher.find()) {
                val = Integer.parseInt(matcher.group(0));
            }
        } catch (Exception ignore) {
        }
        return val;
    }

    /**
     * Same rules as parseInt, but the digit run must fit a long.
     */
    public static Long parseLong(String value) {
        if (value == null) {
            return 0L;
        }
        long val = 0L;
        try {
            Matcher matcher = pattern.matcher(value);
            if (matcher.find()) {
                val = Long.parseLong(matcher.group(0));
            }
        } catch (Exception ignore) {
        }
        return val;
    }

    /**
     * Argument order is value, max, then min. Example: clamp(5, 3, 0) gives min(5, 3) = 3, then
     * max(3, 0) = 3. If min exceeds max, min wins.
     */
    public static float clamp(float value, float maxValue, float minValue) {
        return Math.max(Math.min(value, maxValue), minValue);
    }

    public static int clamp(int value, int maxValue, int minValue) {
        return Math.max(Math.min(value, maxValue), minValue);
    }

    public static long clamp(long value, long maxValue, long minValue) {
        return Math.max(Math.min(value, maxValue), minValue);
    }

    public static double clamp(double value, double maxValue, double minValue) {
        return Math.max(Math.min(value, maxValue), minValue);
    }

    public static float clamp01(float value) {
        return clamp(value, 1f, 0f);
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into 0 to 255 before it is split into high
            // and low hex digits; -1 becomes 255, which gives "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    public static byte[] hexToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        int len = hex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of characters makes one byte, high digit first: "1f" gives 1 << 4 plus 15,
            // which is 31.
            data[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }
        return data;
    }

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * On any failure it logs and returns an empty array, so callers get a zero-length hash instead
     * of an exception.
     */
    private static byte[] digest(String algorithm, byte[] data, int offset, int length) {
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            md.update(data, offset, length);
            return md.digest();
        } catch (Exception e) {
            FileLog.e(e);
        }
        return new byte[0];
    }

    public static byte[] computeSHA1(byte[] data) {
        return digest("SHA-1", data, 0, data.length);
    }

    public static byte[] sha1(byte[] data) {
        return computeSHA1(data);
    }

    /**
     * Hashes only the first length bytes of data.
     */
    public static byte[] sha256(int length, byte[] data) {
        return digest("SHA-256", data, 0, length);
    }

    public static String MD5(String md5) {
        if (md5 == null) {
            return null;
        }
        byte[] array = digest("MD5", md5.getBytes(), 0, md5.getBytes().length);
        StringBuilder sb = new StringBuilder();
        for (byte b : array) {
            // OR-ing in 0x100 always gives three hex digits; substring(1, 3) keeps the last two,
            // so byte 0x0A becomes "10a" and then "0a". The output is lowercase, and empty if the
            // digest failed.
            sb.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
        }
        return sb.toString();
    }

    public static String md5(String value) {
        return MD5(value);
    }

    /** Averages the colour of the pixels in the given area of the bitmap. */
    public static int averageBitmapColor(Bitmap bitmap, int left, int top, int right, int bottom) {
        long r = 0, g = 0, b = 0, count = 0;
        right = Math.min(right, bitmap.getWidth());
        bottom = Math.min(bottom, bitmap.getHeight());
        // Samples about 64 points along the longer side. A 640 by 320 area gives step 10, so 64 by
        // 32 pixels are read instead of all of them.
        int step = Math.max(1, Math.max(right - left, bottom - top) / 64);
        for (int y = Math.max(0, top); y < bottom; y += step) {
            for (int x = Math.max(0, left); x < right; x += step) {
                int c = bitmap.getPixel(x, y);
                r += (c >> 16) & 0xff;
                g += (c >> 8) & 0xff;
                b += c & 0xff;
                count++;
            }
        }
        // An empty or fully clipped area returns 0 instead of dividing by zero.
        if (count == 0) {
            return 0;
        }
        // Alpha is forced to 0xff, so the result is always opaque and ignores the pixels' alpha.
        return 0xff000000 | ((int) (r / count) << 16) | ((int) (g / count) << 8) | (int) (b / count);
    }

    /**
     * A copy of the bitmap with both sides divided by scale (at least one pixel each); a scale of 1 or
     * less answers the bitmap itself, as it is not scaled up.
     */
    public static Bitmap scaleDownBitmap(float scale, Bitmap bitmap) {
        if (scale <= 1.0f) {
            return bitmap;
        }
        // Example: 1000 by 500 at scale 3 gives 333 by 166.
        int width = Math.max(1, (int) (bitmap.getWidth() / scale));
        int height = Math.max(1, (int) (bitmap.getHeight() / scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /** Blurs a mutable bitmap in place with three box-blur passes of the given radius. */
    public static void stackBlurBitmap(Bitmap bitmap, int radius) {
        // Null, immutable bitmaps and radii below 1 are left as they are.
        if (bitmap == null || radius < 1 || !bitmap.isMutable()) {
            return;
        }
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] tmp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            // Each pass blurs rows from pixels into tmp, then columns from tmp back into pixels,
            // so the finished result ends up in pixels. Three box passes give a result close to a
            // Gaussian blur.
            boxBlur(pixels, tmp, w, h, radius, true);
            boxBlur(tmp, pixels, w, h, radius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Uses a running sum over a window of 2 * radius + 1 pixels per row or column, with edge
     * pixels repeated past both ends, so the cost per pixel does not depend on the radius.
     */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            long a = 0, r = 0, g = 0, b = 0;
            int window = 0;
            // Primes the window for pixel 0. With radius 1 it sums pixels 0, 0 and 1, because
            // index -1 is clamped to the edge.
            for (int i = -radius; i <= radius; i++) {
                int c = src[index(line, Math.min(Math.max(i, 0), length - 1), w, horizontal)];
                a += c >>> 24; r += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
                window++;
            }
            for (int i = 0; i < length; i++) {
                dst[index(line, i, w, horizontal)] = (int) (a / window) << 24 | (int) (r / window) << 16 | (int) (g / window) << 8 | (int) (b / window);
                // After writing pixel i, the window slides by one: the pixel at i - radius leaves
                // and the one at i + radius + 1 enters, both clamped to the line. This keeps the
                // count fixed at window, matching the repeated edge counted during priming.
                int out = src[index(line, Math.max(i - radius, 0), w, horizontal)];
                int in = src[index(line, Math.min(i + radius + 1, length - 1), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    /**
     * Maps position i on a line to the flat array: along a row when horizontal, down a column
     * otherwise.
     */
    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }

    /**
     * Copies the settings file of that name (the app's shared preferences as stored on disk) into
     * the config folder, made again if it was removed ("Clear Cache" empties the cache it lies in).
     * With no config folder yet nothing is written; an existing copy is kept unless replace is set.
     */
    public static void saveConfig(String fileName, boolean replace) {
        File dir = AppStorage.getInstance().configDirectory;
        // Returns if there is no folder, or if the path is not a folder and creating it fails.
        if (dir == null || !dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        // The source is read from the app's data folder under shared_prefs.
        File source = new File(new File(ApplicationLoader.applicationContext.getApplicationInfo().dataDir, "shared_prefs"), fileName);
        File dest = new File(dir, fileName);
        if (!source.exists() || (dest.exists() && !replace)) {
            return;
        }
        AndroidUtilities.copyFile(source, dest);
    }

    /** When the file at that path was last read (its access time, in milliseconds); 0 when it can't be read. */
    public static long getLastUsageFileTime(String path) {
        try {
            // Any failure, such as a missing file, returns 0.
            return Files.readAttributes(Paths.get(path), BasicFileAttributes.class).lastAccessTime().toMillis();
        } catch (Exception e) {
            return 0;
        }
    }

    /** Starts the app again: its launch screen is scheduled a moment ahead, then this process ends. */
    public static void restart() {
        Context context = ApplicationLoader.applicationContext;
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_CANCEL_CURRENT replaces any earlier pending restart intent, so only the newest
            // one fires.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // The launch is set 100 ms ahead on the wall clock so the alarm outlives the process
            // killed below.
            alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent);
        }
        // Runs even when no launch intent exists, in which case the app simply exits without being
        // restarted.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
