/*
 * Subclasses must implement update, while onShow, onHide and onViewReady default to doing nothing.
 */
package unnamed;

import android.view.View;

public abstract class ViewCallbacks {
    public abstract void update();

    public void onHide() {
    }

    public void onShow() {
    }

    public void onViewReady(View container) {
    }
}
