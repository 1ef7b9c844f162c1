package unnamed;

/**
 * A value of an encoded-data family (BooleanTypedValue ...), ordered first by its type code: the
 * major type held in the top three bits of the value's initial byte.
 */
public abstract class TypedValueBase implements Comparable {
    /** The major type of an initial byte: its top three bits, 0 to 7 (0xE0 gives 7). */
    public static int typeCodeOf(byte initialByte) {
        return (initialByte >> 5) & 7;
    }

    public abstract int getTypeCode();
}
