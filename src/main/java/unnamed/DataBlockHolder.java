/*
 * Holds one DataBlock reference that is read and replaced under the holder's monitor lock.
 */
package unnamed;

public final class DataBlockHolder {
    public DataBlock value;

    public final synchronized DataBlock getValue() {
        return value;
    }

    public final synchronized void setValue(final DataBlock value) {
        this.value = value;
    }
}
