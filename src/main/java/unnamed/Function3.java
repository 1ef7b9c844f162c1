/*
 * Declares a single-method contract that maps one object to another.
 */
package unnamed;

public interface Function3 {
    Object transform(Object obj);
}
