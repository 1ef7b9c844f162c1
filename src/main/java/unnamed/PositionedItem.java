/*
 * Pairs a payload with an int position and orders by position alone, so sorting gives ascending
 * positions and equal positions compare as 0 whatever the payloads.
 */
package unnamed;

public final class PositionedItem implements Comparable {

    public final int position;
    public final ItemPayload payload;

    public PositionedItem(int position, ItemPayload payload) {
        this.position = position;
        this.payload = payload;
    }

    @Override
    public final int compareTo(Object o) {
        return Integer.compare(this.position, ((PositionedItem) o).position);
    }
}
