/*
 * Nudges a colour's HSV brightness and saturation, with the brightness step chosen by a dark flag.
 * It also derives two adjusted colours from points near the top and bottom of a bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.telegram.messenger.Utilities;

public abstract class ColorAdjuster {
    /**
     * A lazily allocated three-element HSV buffer shared by every call. Each call overwrites it
     * before converting back to a colour.
     */
    public static float[] hsvBuffer;

    public static int adjustColor(int color, boolean dark) {
        float[] hsvBufferLocal = hsvBuffer;
        if (hsvBufferLocal == null) {
            hsvBuffer = hsvBufferLocal = new float[3];
        }
        Color.colorToHSV(color, hsvBufferLocal);
        // Utilities.clamp takes (value, max, min), so brightness stays within 0.15 to 0.85. For
        // example, 0.80 becomes 0.75 when dark, and otherwise 0.80 + 0.07 = 0.87 is cut to 0.85.
        hsvBuffer[2] = Utilities.clamp(hsvBuffer[2] + (dark ? -0.05f : 0.07f), 0.85f, 0.15f);
        // Saturation above 0.1 and up to 0.5 gains 0.2, so 0.3 becomes 0.5. Saturation above 0.8
        // and up to 0.95 loses 0.4, so 0.9 becomes 0.5. All other values are kept.
        if (hsvBuffer[1] > 0.1f && hsvBuffer[1] <= 0.95f) {
            if (hsvBuffer[1] <= 0.5f) {
                hsvBuffer[1] = Utilities.clamp(hsvBuffer[1] + 0.2f, 1.0f, 0.0f);
            } else if (hsvBuffer[1] > 0.8f) {
                hsvBuffer[1] = Utilities.clamp(hsvBuffer[1] - 0.4f, 1.0f, 0.0f);
            }
        }
        return Color.HSVToColor(hsvBuffer);
    }

    public static int[] sampleEdgeColors(Bitmap bitmap, boolean dark) {
        // Samples the horizontal centre at 10% and 90% of the height. For a 200x100 bitmap those
        // are pixels (100, 10) and (100, 90).
        return new int[] {
            adjustColor(bitmap.getPixel(bitmap.getWidth() / 2, (int) (bitmap.getHeight() * 0.1f)), dark),
            adjustColor(bitmap.getPixel(bitmap.getWidth() / 2, (int) (bitmap.getHeight() * 0.9f)), dark)
        };
    }
}
