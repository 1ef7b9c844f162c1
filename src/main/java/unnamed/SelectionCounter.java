/*
 * A mutable holder for a selection count together with its limit, label, target message and index.
 * resolveCount picks between the set's size and a stored count.
 */
package unnamed;

import java.util.HashSet;

import org.telegram.messenger.MessageObject;

public final class SelectionCounter {

	public int total;
	public int limit;
	public String label;
	public MessageObject target;
	public final HashSet items = new HashSet();
	public boolean useSetSize; // true: use items.size(), false: use fallbackCount
	public int fallbackCount;
	public int index;

	public final int resolveCount() {
		if (useSetSize) {
			return items.size();
		}
		return fallbackCount;
	}
}
