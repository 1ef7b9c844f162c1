package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/** A container drawn over a screen, with a bar of its own height at the top. */
public abstract class OverlayContainer extends FrameLayout {
    public final RenderHost resourcesProvider;

    public OverlayContainer(Context context, RenderHost resourcesProvider) {
        super(context);
        this.resourcesProvider = resourcesProvider;
    }

    public abstract int getBarHeight();
}
