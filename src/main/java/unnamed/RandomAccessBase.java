/*
 * Adds the RandomAccess marker to wtf and declares no members.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends wtf implements RandomAccess {
}
