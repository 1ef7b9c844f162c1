/*
 * Declares a Binder interface that looks up, opens and checks string-keyed remote entries.
 */
package unnamed;

import android.os.IInterface;

public interface RemoteService extends IInterface {
	
	boolean hasEntry(String key);
	RemoteAccountService fetchValue(String key);
	RemoteChannel openChannel(String key);
	boolean checkPermission(String key);
	
}
