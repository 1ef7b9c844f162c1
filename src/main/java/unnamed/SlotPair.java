/*
 * Keeps a first cell and a two-slot zeroed counts array; passes second to the superclass.
 */
package unnamed;

public final class SlotPair extends ViewAccessibilityNodeProvider {
    public final Cell first;
    public final int[] counts;

    public SlotPair(Cell first, Cell second) {
        super(second);
        this.counts = new int[]{0, 0};
        this.first = first;
    }
}
