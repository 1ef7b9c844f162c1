/*
 * Callback that receives an Activity instance through its single onActivity method.
 */
package unnamed;

import android.app.Activity;

public interface ActivityConsumer {
    void onActivity(Activity activity);
}
