/*
 * Base for entities known by a fixed name, which toString returns unchanged.
 */
package unnamed;

public abstract class NamedEntity {

    public final String name;

    public NamedEntity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
