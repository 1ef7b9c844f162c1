/*
 * Wraps a byte array together with a StateHelper built around this object, two replaceable
 * callback slots and three fixed code strings.
 */
package unnamed;

public final class ByteArrayState {
    public static final String CODE_ZERO;
    public static final String CODE_ONE;
    public static final String CODE_TWO;
    public BundleableByteArray secondaryCallback;
    public final byte[] data;
    public final StateHelper helper;
    public StateListener primaryCallback;

    static {
        // reading the field makes SharedStrings initialize first
        String base = SharedStrings.base;
        CODE_ZERO = "0";
        CODE_ONE = "1";
        CODE_TWO = "2";
    }

    public ByteArrayState(byte[] bArr) {
        // The array reference is stored as given, and it is assigned before the helper is
        // constructed with this.
        this.data = bArr;
        this.helper = new StateHelper(this);
    }
}
