/*
 * Exposes the delegate's items as an unmodifiable view: callers can read them but not add, remove
 * or replace them.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ReadOnlyListAdapter extends BaseWrapper implements ItemsProvider {
    public ReadOnlyListAdapter(DelegateHandle handle) {
        super(handle);
    }

    @Override
    public final List getItems() {
        // The delegate must be an ItemListHolder, or the cast throws a ClassCastException.
        return Collections.unmodifiableList(((ItemListHolder) this.delegate).getItems());
    }
}
