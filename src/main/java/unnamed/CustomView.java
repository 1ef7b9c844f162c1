package unnamed;

import android.content.Context;
import android.view.View;

/**
 * A plain View that adds ColorKeyProvider and does no drawing of its own.
 */
public final class CustomView
        extends View
        implements ColorKeyProvider {

    public CustomView(Context context) {
        super(context);
    }
   
}
