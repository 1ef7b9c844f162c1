/*
 * Abstract base broadcast receiver whose RESULT_CODE constant always equals DEFAULT_CODE, zero.
 */
package unnamed;

import android.content.BroadcastReceiver;

public abstract class AbstractReceiver extends BroadcastReceiver {


    public static final int DEFAULT_CODE = 0;

    public static final int RESULT_CODE;

    static {
        RESULT_CODE = DEFAULT_CODE;
    }
}
