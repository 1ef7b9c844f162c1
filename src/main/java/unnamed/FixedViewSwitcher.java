/*
 * A ViewSwitcher whose measured height is capped at 100dp. Both branches of onMeasure replace the
 * incoming height spec with an AT_MOST 100dp spec, so the type byte has no effect on measuring.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ViewSwitcher;

import org.telegram.messenger.AndroidUtilities;

public final class FixedViewSwitcher extends ViewSwitcher {
    public final byte type;

    public FixedViewSwitcher(Context context, byte type) {
        super(context);
        this.type = type;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (this.type) {
            case 0:
                // AT_MOST lets the content be shorter than the cap. At density 2 the cap is 200px.
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(100.0f), View.MeasureSpec.AT_MOST));
                return;
            default:
                super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(100.0f), View.MeasureSpec.AT_MOST));
                return;
        }
    }
}
