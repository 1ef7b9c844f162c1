/*
 * Keeps a lazily created shared LazyInstanceProvider using double-checked locking on a volatile
 * field, and also builds DEFAULT eagerly.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

public final class LazyInstanceProvider {

	public static volatile LazyInstanceProvider instance;
	public static final LazyInstanceProvider DEFAULT;

	static {
		LazyInstanceProvider provider = new LazyInstanceProvider();
		Map map = Collections.EMPTY_MAP;
		DEFAULT = provider;
	}

	public static LazyInstanceProvider getInstance() {
		// The unlocked read is the fast path, and volatile makes a published instance fully
		// visible. The second read inside the lock stops two threads from both creating an
		// instance.
		LazyInstanceProvider res = LazyInstanceProvider.instance;
		if (res != null) return res;
		
		synchronized (LazyInstanceProvider.class) {
			res = LazyInstanceProvider.instance;
			if (res == null) {
				// reading the field makes sure Constants3 is initialized first
				int value = Constants3.DEFAULT_VALUE;
				return LazyInstanceProvider.instance = LazyInstanceFactory.create();
			}
		}
		return res;
	}
}
