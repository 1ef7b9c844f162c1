/*
 * Final IntHolder subclass that only hands its int to the IntHolder constructor.
 */
package unnamed;

public final class IntBackedItem extends IntHolder {
    public IntBackedItem(int i) {
        super(i);
    }
}
