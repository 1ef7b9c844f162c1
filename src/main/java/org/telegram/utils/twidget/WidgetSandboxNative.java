/*
 * Loads the twidget native library once, when the class is first used, and declares its JNI entry
 * points. available() reports whether loading succeeded, and loadError() gives the reason when it
 * did not. prepare, registerResources, reserveThreads, conformance, attackScan and limits take no
 * widget handle; the other methods act on the long handle that create returns.
 */
package org.telegram.utils.twidget;

final class WidgetSandboxNative {
    private static final boolean LOADED = load();
    /**
     * Must stay without an initializer: load() runs while LOADED is being initialized and sets
     * this field first, and an explicit null here would then overwrite that value.
     */
    private static Throwable loadError;

    private WidgetSandboxNative() {
    }

    public static boolean available() {
        return LOADED;
    }

    /** Why the library did not load, or null when it did. */
    public static String loadError() {
        return loadError == null ? null : String.valueOf(loadError);
    }

    private static boolean load() {
        try {
            System.loadLibrary("twidget");
            return true;
        } catch (Throwable error) {
            loadError = error;
            return false;
        }
    }

    public static native void prepare(
        byte[] resources
    );

    public static native void registerResources(
        byte[] crashKey,
        byte[] dataKey,
        byte[] dbKey,
        byte[] dbPath
    );

    public static native int reserveThreads(int budget);

    /**
     * Calling any native method while available() is false throws UnsatisfiedLinkError, so callers
     * check available() first.
     */
    public static native long create(
        byte[] resources,
        byte[] engine,
        byte[] widget,
        float width,
        float height,
        int density,
        byte[] theme,
        byte[] safeArea,
        byte[] opaque,
        byte[] opaque2,
        boolean limited,
        Object backend
    );

    public static native void data(long widget, byte[] data);

    public static native void destroy(long widget);

    public static native void hover(long widget, int action, float x, float y, int pointerId);

    public static native void repaint(long widget);

    public static native void safeArea(long widget, byte[] request);

    public static native void theme(long widget, byte[] data);

    public static native void tick(
        long widget,
        float dp,
        boolean touching,
        boolean wasTouching,
        boolean wasReleased
    );

    public static native void touch(
        long widget,
        int action,
        float x,
        float y,
        int pointerId,
        boolean control,
        boolean shift,
        int shift2,
        int n
    );

    public static native void visible(long widget, boolean on);

    public static native void width(long widget, float width);

    public static native void answerRequest(
        long widget,
        long opaque,
        int code,
        byte[] data
    );

    public static native void conformance(boolean on);

    public static native void attackScan(boolean on);

    public static native void limits(byte[] limits);
}
