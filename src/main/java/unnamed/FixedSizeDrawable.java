/*
 * Reports a square intrinsic size that depends on which constructor built the drawable. The
 * color-only constructor sets mode 0, which uses the inherited content size plus twice the
 * padding. The three-argument constructor sets mode 1, which uses a fixed 26 dp.
 */
package unnamed;

import org.telegram.messenger.AndroidUtilities;

public final class FixedSizeDrawable extends PlaceholderDrawable2 {
    public final byte mode;

    public FixedSizeDrawable(float contentSize, float padding, int color) {
        super(contentSize, padding, color);
        mode = (byte) 1;
    }

    public FixedSizeDrawable(int color) {
        super(color);
        mode = (byte) 0;
    }

    @Override
    public final int getIntrinsicHeight() {
        switch (mode) {
            case 0:
                // The sum is truncated to int. For example, contentSize 20.5 and padding 4 give
                // 28.5, reported as 28.
                return (int) (contentSize + (padding * 2.0f));
            default:
                int size;
                // The content size and padding passed to the three-argument constructor do not
                // affect this value. Width uses the same rule, so the drawable is always square.
                size = AndroidUtilities.dp(26.0f);
                return size;
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        switch (mode) {
            case 0:
                return (int) (contentSize + (padding * 2.0f));
            default:
                int size;
                size = AndroidUtilities.dp(26.0f);
                return size;
        }
    }
}
