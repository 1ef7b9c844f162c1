/*
 * Random-access List contract adding a sized copy, a modifiability query and makeImmutable.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface ModifiableList extends List, RandomAccess {
    ModifiableList copyWithCapacity(int capacity);

    boolean isModifiable();

    void makeImmutable();
}
