/*
 * Binder-style callback that delivers a ResultData and reports readiness.
 */
package unnamed;

import android.os.IInterface;

public interface StatusCallback extends IInterface {

    void onResult(ResultData result);

    boolean isReady();

}
