package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view with an appear progress and a select progress, each driven by its own animator through
 * ValueUpdateListener, which redraws the view after each step.
 */
public class AnimatedProgressView extends View {
    public float appearProgress;
    public float selectProgress;

    public AnimatedProgressView(Context context) {
        super(context);
    }
}
