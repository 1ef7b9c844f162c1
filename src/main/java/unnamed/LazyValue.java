/*
 * Value holder whose text form is produced by its subclass's createValue.
 */
package unnamed;

public abstract class LazyValue {
    public final byte mode;

    public LazyValue() {
        this.mode = 1;
    }

    public abstract Object createValue();

    @Override
    public final String toString() {
        // The constructor always sets mode to 1, so each call builds a fresh value and returns its
        // text.
        return switch (mode) {
            case 1 -> createValue().toString();
            default -> super.toString();
        };
    }
}
