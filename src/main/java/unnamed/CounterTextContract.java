/*
 * Adds no members of its own; implementers follow ValueProvider alone.
 */
package unnamed;

public interface CounterTextContract extends ValueProvider {
}
