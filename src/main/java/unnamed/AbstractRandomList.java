/*
 * Marker base that adds the standard RandomAccess flag to ListBase, so generic list code may use
 * indexed access on its subclasses.
 */
package unnamed;

import java.util.RandomAccess;

abstract public class AbstractRandomList extends ListBase implements RandomAccess {
}
