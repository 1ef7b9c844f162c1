/*
 * Adds the RandomAccess marker to i4, passing all four constructor arguments straight through.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends i4 implements RandomAccess
{
    public RandomAccessSubList(final usf list, final Object obj, final List list2, final i4 list3) {
        super(list, obj, list2, list3);
    }
}
