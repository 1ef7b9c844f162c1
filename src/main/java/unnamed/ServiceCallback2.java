/*
 * Binder callback interface with notifications for start, integer progress, a result parcel, an
 * event payload, failure, stop and completion.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback2 extends IInterface {
    void onEventPayload(ErrorInfo2 arg1);

    void onResult(ResponseInfoParcel arg1);

    void onStarted();

    void onStopped();

    void onFailed();

    void onProgress(int arg1);

    void onCompleted();
}
