/*
 * Single-method mapping that turns one object into another through apply3.
 */
package unnamed;

public interface ValueMapper2 {
    Object apply3(Object value);
}
