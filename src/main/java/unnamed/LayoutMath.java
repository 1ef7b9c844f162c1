package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class LayoutMath {
    /** dp(value) in pixels plus both offsets. */
    public static int addDp(float value, int first, int second) {
        return AndroidUtilities.dp(value) + first + second;
    }
}
