package unnamed;

import android.app.Activity;

public interface ActivityCallback {

    void onActivity(Activity activity);
}
