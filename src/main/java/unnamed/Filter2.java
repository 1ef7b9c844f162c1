/*
 * Predicate that tells whether one ItemData item matches.
 */
package unnamed;

public interface Filter2 {
    boolean matches(final ItemData item);
}
