/*
 * Declares a single callback, onCleanup, that implementers run to do their cleanup work.
 */
package unnamed;

public interface Cleanable {

    void onCleanup();
}
