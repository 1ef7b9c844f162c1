/*
 * A random-access list type that can yield a list of its own type for a requested capacity.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface GrowableList2 extends List, RandomAccess {
   GrowableList2 withCapacity(int capacity);
}
