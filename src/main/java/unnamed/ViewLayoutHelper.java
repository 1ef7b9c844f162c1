/*
 * Static helper that reports whether an Android view is in a layout pass.
 */
package unnamed;

import android.view.View;

public abstract class ViewLayoutHelper {

    public static boolean isViewInLayout(View v) {
        return v.isInLayout();
    }
}
