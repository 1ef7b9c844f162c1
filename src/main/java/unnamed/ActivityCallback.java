package unnamed;

import android.app.Activity;

/**
 * Told of an activity by the tracker that holds it in its activity callbacks.
 */
public interface ActivityCallback {
    void onActivity(Activity activity);
}
