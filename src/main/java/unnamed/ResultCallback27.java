/*
 * Binder interface that receives string results and a separate finished notification.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallback27 extends IInterface {
    void onResult(String string);

    void onFinished();
}
