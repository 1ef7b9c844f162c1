/*
 * A View whose height is forced to a fixed number of dp while its width follows the parent's
 * measure spec. Both variant values store the size and measure the same way.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import org.telegram.messenger.AndroidUtilities;

public final class DpSizedView extends View {

    public final byte variant;
    /**
     * Stored as a byte, so sizes above 127 wrap around; for example 200 becomes -56.
     */
    public final byte sizeDp;

    public DpSizedView(Context context, int sizeDp, byte variant) {
        super(context);
        this.variant = variant;
        switch (variant) {
            case 0:
            default:
                this.sizeDp = (byte) sizeDp;
                return;
            case 1:
                this.sizeDp = (byte) sizeDp;
                break;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (variant) {
            case 0:
            default:
                int dp = sizeDp;
                // Height is converted from dp to pixels and imposed as EXACTLY, whatever height
                // the parent offered.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(dp), MeasureSpec.EXACTLY));
                return;
            case 1:
                int dp2 = sizeDp;
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(dp2), MeasureSpec.EXACTLY));
                return;
        }
    }

}
