/*
 * On every insets pass, clears the first shared flag, posts the given runnable to the view's
 * queue, and lets the view apply the insets as usual.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public final class InsetsListener implements android.view.View.OnApplyWindowInsetsListener {

    public final InsetsRunnable runnable;
    public final boolean[] flags;

    public InsetsListener(boolean[] flags, InsetsRunnable runnable1) {
        this.flags = flags;
        this.runnable = runnable1;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        flags[0] = false;
        v.post(this.runnable);
        return v.onApplyWindowInsets(insets);
    }
}
