package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * Small static helpers.
 */
public final class BundleUtils {
    private BundleUtils() {
    }

    /** Removes and returns the n-th element counted from the end; 1 is the last one. */
    public static Object removeFromEnd(int n, ArrayList list) {
        return list.remove(list.size() - n);
    }

    /** The child bundle under key; one is made and put into parent first when there is none. */
    public static Bundle getOrCreateChild(String key, Bundle parent) {
        Bundle child = parent.getBundle(key);
        if (child == null) {
            child = new Bundle();
            parent.putBundle(key, child);
        }
        return child;
    }

    /** Joins a message from its parts: prefix, number, middle text, tail. */
    public static String buildMessage(String prefix, int number, String middle, String tail) {
        return prefix + number + middle + tail;
    }
}
