/*
 * A LinearLayout that detaches itself by having its parent remove it; the parent must be a
 * ViewGroup.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class DetachableLayout extends LinearLayout implements Detachable {
    @Override
    public final void removeFromParent() {
        ((ViewGroup) getParent()).removeView(this);
    }

    public DetachableLayout(Context context) {
        super(context);
    }
}
