/*
 * Binder-style callback interface that reports status text, a response parcel and completion.
 */
package unnamed;

import android.os.IInterface;

public interface ServiceCallback extends IInterface {

    void onStatus(String status);

    void onResult(ResponseInfoParcel parcel);

    void onComplete();
}
