package unnamed;

import org.telegram.messenger.AndroidUtilities;

/**
 * Converts lengths in dp to pixels on this display.
 */
public final class DisplayUnits {

    public static float toPixel(float value) {
        return AndroidUtilities.dpf2(value);
    }
}
