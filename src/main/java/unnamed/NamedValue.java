/*
 * Holds a single immutable String in the field name.
 */
package unnamed;

public final class NamedValue {

    public final String name;

    public NamedValue(String val) {
        super();
        this.name = val;
    }
}
