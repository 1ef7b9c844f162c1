/*
 * Abstract Multimap base whose two constructors both pass 0 to the superclass.
 */
package unnamed;

public abstract class ModelBase extends Multimap {
    public ModelBase() {
        super(0);
    }

    public ModelBase(int ignored) {
        super(0);
    }
}
