/*
 * Single-method callback interface that is handed an Activity instance.
 */
package unnamed;

import android.app.Activity;

public interface ActivityReadyCallback {

    void onReady(Activity activity);
}
