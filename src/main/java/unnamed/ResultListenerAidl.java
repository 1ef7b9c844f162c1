/*
 * Binder-backed callback interface that hands a raw, untyped List of results to the listener.
 */
package unnamed;

import android.os.IInterface;

import java.util.List;

public interface ResultListenerAidl extends IInterface {

	void onItemsReceived(List items);
}
