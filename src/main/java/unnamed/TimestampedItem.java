/*
 * A list of items under one timestamp, ordered by that timestamp; the default Long.MIN_VALUE + 1
 * sorts before nearly any real value.
 */
package unnamed;

import java.util.ArrayList;

public final class TimestampedItem implements Comparable {

    public final ArrayList items;

    public long timestamp = -9223372036854775807L;

    public TimestampedItem() {

        items = new ArrayList();
    }

    @Override
    public final int compareTo(Object other) {
        TimestampedItem otherItem = (TimestampedItem) other;
        return Long.compare(timestamp, otherItem.timestamp);
    }
}
