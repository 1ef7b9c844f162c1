/*
 * A mutable flag and counter copied by shallow clone; if cloning fails, DelegateDispatcher raises
 * an assertion.
 */
package unnamed;

public final class CloneableState implements Cloneable {
    public boolean active;
    public int count;

    @Override
    public final CloneableState clone() {
        try {
            return (CloneableState) super.clone();
        } catch (CloneNotSupportedException e) {
            DelegateDispatcher.throwAssertion();
            return null;
        }
    }
}
