/*
 * Custom view that keeps its gone-widget flag and margin in a shared BarrierDispatcher, while the
 * type value lives on the view itself.
 */
package unnamed;

import android.content.Context;

public final class BarrierView extends x83 {
    public BarrierDispatcher layoutParams;
    public int type;

    public boolean getAllowsGoneWidget() {
        return layoutParams.allowsGoneWidget;
    }

    public int getMargin() {
        return layoutParams.margin;
    }

    public int getType() {
        return type;
    }

    public void setAllowsGoneWidget(boolean allowsGoneWidget) {
        layoutParams.allowsGoneWidget = allowsGoneWidget;
    }

    /**
     * Converts density-independent units to pixels, rounding half up, e.g. 8 dp at density 2.75
     * gives 22.0 + 0.5 = 22.5, truncated to 22.
     */
    public void setDpMargin(int dpMargin) {
        float dens = getResources().getDisplayMetrics().density;
        layoutParams.margin = (int)((float)dpMargin * dens + 0.5F);
    }

    public void setMargin(int margin) {
        layoutParams.margin = margin;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BarrierView(Context context) {
        super(context);
    }
}
