/*
 * Static helpers: the logging ones forward a message to FileLog at a fixed level; every other one
 * throws at once and never returns normally, with IllegalStateException, IllegalArgumentException
 * or UnsupportedOperationException, while the two end-of-stream ones throw a checked EOFException
 * through sneakyThrow.
 */
package unnamed;

import android.graphics.RenderNode;
import android.graphics.Shader;

import org.telegram.messenger.FileLog;

/**
 * Shared helpers that many classes call to log a message or to throw the exception that stops an
 * invalid operation; the throwing ones never return normally.
 */
public final class Logger5 {

    private Logger5() {
    }

    /**
     * Despite its plain name, this goes to FileLog.e, the same level as error and logError.
     */
    public static void log(String message) {
        FileLog.e(message);
    }

    public static void error(String message) {
        FileLog.e(message);
    }

    public static void warn(String message) {
        FileLog.w(message);
    }

    public static void logWarning(String message) {
        FileLog.w(message);
    }

    public static void logError(String message) {
        FileLog.e(message);
    }

    public static void logException(Throwable e) {
        FileLog.e(e);
    }

    /**
     * Tag and message are joined as "tag: message" since FileLog.d takes one string.
     */
    public static void debug(String tag, String message) {
        FileLog.d(tag + ": " + message);
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void stateError(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportInvalidState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void argumentError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportInvalid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportInvalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void report(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void raise(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void unsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    /**
     * EOFException is checked, yet no throws clause is declared; callers cannot catch it by that
     * type or as IOException, only as Exception or Throwable.
     */
    public static void throwEndOfStream() {
        sneakyThrow(new java.io.EOFException());
    }

    public static void reportEndOfStream() {
        sneakyThrow(new java.io.EOFException());
    }

    /**
     * A plain cast: any object that is not a RenderNode fails with ClassCastException.
     */
    public static RenderNode asRenderNode(Object object) {
        return (RenderNode) object;
    }

    /**
     * DECAL leaves pixels outside the shader's bounds transparent; the constant exists from API 31
     * only.
     */
    public static Shader.TileMode defaultTileMode() {
        return Shader.TileMode.DECAL;
    }

    /**
     * T is erased, so the cast checks nothing, and the compiler, inferring T as RuntimeException
     * at the call sites, asks for no throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
