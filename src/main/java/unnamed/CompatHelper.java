package unnamed;

import android.content.pm.ShortcutManager;
import android.graphics.BlendMode;

/** Platform calls kept apart from their callers, and the failures shared code raises. */
public abstract class CompatHelper {

    /** The operation is not supported by this object. */
    public static void unsupported() {
        throw new UnsupportedOperationException();
    }

    /** A checked failure that cannot be handled here, rethrown unchecked. */
    public static void wrapAndThrow(Exception e) {
        throw new IllegalStateException(e);
    }

    public static BlendMode defaultBlendMode() {
        return BlendMode.SRC_OVER;
    }

    public static Class<ShortcutManager> shortcutManagerClass() {
        return ShortcutManager.class;
    }

    public static ShortcutManager asShortcutManager(Object service) {
        return (ShortcutManager) service;
    }
}
