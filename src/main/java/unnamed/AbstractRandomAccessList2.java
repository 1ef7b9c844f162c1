/*
 * Abstract base combining AbstractListBase with MutableList and the RandomAccess marker.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList2 extends AbstractListBase
    implements MutableList, RandomAccess {}
