/*
 * An abstract random-access list whose subclasses must implement scaling by a float.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ScaledFloatList extends AbstractTypedList implements RandomAccess, Sequenced {
    protected ScaledFloatList() {
        super(false);
    }

    public abstract void scale(float value);
}
