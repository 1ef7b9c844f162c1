/*
 * Abstract base whose subclasses report an item count through getCount.
 */
package unnamed;

public abstract class CountedSource {
    public abstract int getCount();
}
