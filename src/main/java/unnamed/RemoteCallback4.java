/*
 * Binder callback that reports progress, a final result or a failure message.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteCallback4 extends IInterface {
    void onProgress(ResponseInfoParcel responseInfoParcel);

    void onResult(RequestContext requestContext);

    void onFailure(String message);
}
