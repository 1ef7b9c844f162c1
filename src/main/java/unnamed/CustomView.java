package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A plain View that adds ThemeAware and does no drawing of its own.
 */
public final class CustomView
        extends View
        implements ThemeAware {

    public CustomView(Context context) {
        super(context);
    }
   
}
