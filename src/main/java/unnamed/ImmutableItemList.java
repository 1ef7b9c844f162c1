/*
 * Exposes a read-only view of the list passed in; later changes to that list still show through
 * items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ImmutableItemList extends ItemCollection {
    public final List items;

    public ImmutableItemList(ArrayList list) {
        this.items = Collections.unmodifiableList(list);
    }
}
