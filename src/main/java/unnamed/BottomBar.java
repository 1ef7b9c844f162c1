package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A bottom bar whose progress FloatAnimationUpdater2 animates, redrawing the bar at each step.
 */
public class BottomBar extends View {
    public float progress;

    public BottomBar(Context context) {
        super(context);
    }
}
