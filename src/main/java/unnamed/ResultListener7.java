/*
 * Binder interface with one callback that delivers a ResultData.
 */
package unnamed;

import android.os.IInterface;

public interface ResultListener7 extends IInterface
{
    void onResult(ResultData s);
}
