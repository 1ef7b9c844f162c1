package unnamed;

import java.util.function.IntSupplier;

/**
 * Supplies one fixed int: the default of an int setting given as a plain value.
 */
public final class ConstantIntSupplier implements IntSupplier {
    public final int value;

    public ConstantIntSupplier(int value) {
        this.value = value;
    }

    @Override
    public int getAsInt() {
        return value;
    }
}
