package unnamed;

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
}
