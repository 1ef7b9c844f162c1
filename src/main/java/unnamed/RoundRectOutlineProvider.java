/*
 * Gives a view a rounded-rectangle outline shrunk by inset on each side. For example, a 100x50
 * view with inset 4 gets bounds 4,4,96,46 at the given radius.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {

    public final float radius;
    public final int inset;

    public RoundRectOutlineProvider(int inset, float radius) {
        this.inset = inset;
        this.radius = radius;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        outline.setRoundRect(inset, inset, view.getWidth() - inset, view.getHeight() - inset, radius);
    }
}
