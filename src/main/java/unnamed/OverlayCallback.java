/*
 * Callback pair: one method receives a view to attach, the other signals release.
 */
package unnamed;

import android.view.View;

public interface OverlayCallback {
    void onAttach(View view);

    void onRelease();
}
