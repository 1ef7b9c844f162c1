/*
 * Binder interface that reports events, response data and integer result codes.
 */
package unnamed;

import android.os.IInterface;

public interface ILoadCallback extends IInterface {

    void onEvent(EventData data);

    void onData(ResponseInfoParcel error);

    void onResult(int code);

}
