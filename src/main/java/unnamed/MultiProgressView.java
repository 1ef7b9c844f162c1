package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view with three progress values, each driven by its own animator through
 * FloatFieldUpdateListener, which redraws the view after each step.
 */
public class MultiProgressView extends View {
    public float primaryProgress;
    public float secondaryProgress;
    public float tertiaryProgress;

    public MultiProgressView(Context context) {
        super(context);
    }
}
