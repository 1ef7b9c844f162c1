package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A view with two animated values; FloatArrayAnimatorUpdater stores into slot 0 or 1 and redraws.
 */
public class AnimatedValuesView extends View {
    public final float[] values = new float[2];

    public AnimatedValuesView(Context context) {
        super(context);
    }
}
