/*
 * Abstract BaseList tagged with the RandomAccess marker, which tells generic java.util algorithms
 * that indexed access is fast.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessList extends BaseList implements RandomAccess {
}
