/*
 * Abstract base for operations that only passes its name to NamedEntity.
 */
package unnamed;

public abstract class NamedOperation extends NamedEntity {
    public NamedOperation(String name) {
        super(name);
    }
}
