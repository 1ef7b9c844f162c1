/*
 * Callback interface that receives either a ResponseInfoParcel or a status string.
 */
package unnamed;

import android.os.IInterface;

public interface StatusCallback4 extends IInterface {
    void onData(ResponseInfoParcel responseInfoParcel);

    void onStatus(String str);
}
