/*
 * Returns a target scale of 0.6 for ScalableCell views and 0 for every other view.
 */
package unnamed;

import android.view.View;

public final class ScaleFactorFactory extends ListItemAnimator {

    @Override
    public final float getTargetScale(View item) {
        if (item instanceof ScalableCell) {return 0.6f;}
        return 0f;
    }
}
