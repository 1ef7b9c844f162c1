/*
 * RelativeLayout subclass that adds nothing beyond a context constructor.
 */
package unnamed;

import android.content.Context;
import android.widget.RelativeLayout;

public final class ContainerLayout extends RelativeLayout {

    public ContainerLayout(Context context) {
        super(context);
    }
}
