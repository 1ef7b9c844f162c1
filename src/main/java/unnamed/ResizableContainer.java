/*
 * Sizes a panel area for its host. On every measure it picks the indicator margins by orientation,
 * pads the host's view pager based on the width, fixes its own height at 370dp and measures the
 * dots container again; after every layout it calls the host back.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.telegram.messenger.AndroidUtilities;

public final class ResizableContainer extends FrameLayout {
    public final PanelOwner host;


    public ResizableContainer(PanelOwner mediaActivity, Context context) {
        super(context);
        this.host = mediaActivity;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        host.onContainerLayout();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Landscape here only means the offered width exceeds the offered height, so a square spec
        // counts as portrait.
        boolean landscape = View.MeasureSpec.getSize(widthMeasureSpec) > View.MeasureSpec.getSize(heightMeasureSpec);

        PanelBase panel = host;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) panel.indicator.getLayoutParams();
        if (landscape) {
            // Side margins are 80dp in landscape and 16dp otherwise, written into the existing
            // layout params before the children are measured.
            params.rightMargin = params.leftMargin = AndroidUtilities.dp(80.0f);
        } else {
            params.rightMargin = params.leftMargin = AndroidUtilities.dp(16.0f);
        }
        int padding = ViewUtils2.computeSlot(200.0f, View.MeasureSpec.getSize(widthMeasureSpec), 2);
        panel.viewPager.setPadding(padding, 0, padding, 0);

        // The height is forced to 370dp regardless of the parent's height spec.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(370.0f), 1073741824));

        // The dots container is measured again with a 64dp height spec after the frame's own pass,
        // so its final size comes from this call.
        measureChildWithMargins(panel.dotsContainer, 0, 0, View.MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64.0f), 1073741824), 0);
    }
}
