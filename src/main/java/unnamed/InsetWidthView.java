/*
 * Makes a message cell report a narrower width to its parent. Cells built with the two-argument
 * constructor (variant 1) return their measured width less 24dp, while cells built with the
 * five-argument constructor (variant 0) use the superclass value. Both variants always report
 * themselves as not pressed.
 */
package unnamed;

import android.content.Context;

import org.telegram.messenger.AndroidUtilities;

public final class InsetWidthView extends MessageCell {
    public final byte variant;

    public InsetWidthView(Context context, int i) {
        super(context, i);
        this.variant = (byte) 1;
    }

    public InsetWidthView(Context context, int i, boolean flag, CellDelegate delegate, RenderHost renderHost) {
        super(context, i, flag, delegate, renderHost);
        this.variant = (byte) 0;
    }

    @Override
    public final int getParentWidth() {
        switch (this.variant) {
            case 1:

                // Before the first measure pass the measured width is 0, so the display width is
                // used instead; a 1080px screen at density 3 gives 1080 - 72 = 1008.
                if (getMeasuredWidth() != 0) {
                    return getMeasuredWidth() - AndroidUtilities.dp(24.0f);
                }
                return AndroidUtilities.displaySize.x - AndroidUtilities.dp(24.0f);
            default:
                return super.getParentWidth();
        }
    }

    @Override
    public final boolean isPressed() {
        switch (this.variant) {
            case 0:
                return false;
            default:
                return false;
        }
    }
}
