/*
 * Pairs a list, stored through ImmutableList3.copyOf, with the given firstId and lastId.
 */
package unnamed;

import java.util.List;

public final class MessageWindow {
    public final ImmutableList3 items;
    public final long firstId;
    public final long lastId;

    public MessageWindow(long firstId, long lastId, List list) {
        this.items = ImmutableList3.copyOf(list);
        this.firstId = firstId;
        this.lastId = lastId;
    }
}
