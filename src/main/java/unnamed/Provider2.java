/*
 * Single-method interface for objects that produce an Object on demand through create.
 */
package unnamed;

public interface Provider2 {
    Object create();
}
