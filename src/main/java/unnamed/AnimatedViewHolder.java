package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A sticker set row that switches between its primary and secondary button views and an overlay;
 * AnimatedViewHolderListener hides the views left over when a switch animation ends.
 */
public class AnimatedViewHolder extends FrameLayout {
    public View primaryView;
    public View secondaryView;
    public View overlayView;
    /** The overlay is the one view shown. */
    public boolean overlayShown;
    /** Without the overlay, the primary view is the one hidden (else the secondary). */
    public boolean hidePrimary;

    public AnimatedViewHolder(Context context) {
        super(context);
    }
}
