package unnamed;

import android.content.Context;
import android.widget.EditText;

/**
 * A code digit's text field whose drawing follows two animated values; the property setters write
 * them and redraw its parent.
 */
public class AnimatedView3 extends EditText {
    public float progress;
    public float secondaryProgress;

    public AnimatedView3(Context context) {
        super(context);
    }
}
