/*
 * Binder callback that reports a result, an error by request id, and completion.
 */
package unnamed;

import android.os.IInterface;

public interface CallbackInterface extends IInterface {
	void onResult(ResponseInfoParcel info);
	void onError(int requestId);
	void onFinished();
}
