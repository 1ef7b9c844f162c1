package unnamed;

/**
 * Field arithmetic through exp and log tables built by repeated doubling.
 */
public final class GaloisField {

    public static final GaloisField FIELD_4201 = new GaloisField(0x1069, 4096, 1);
    public static final GaloisField FIELD_1033 = new GaloisField(0x409, 1024, 1); // x^10 + x^3 + x^0
    public static final GaloisField FIELD_67 = new GaloisField(0x43, 64, 1); // x^6 + x + x^0
    public static final GaloisField FIELD_19 = new GaloisField(0x13, 16, 1); // x^4 + x + x^0
    public static final GaloisField FIELD_285 = new GaloisField(0x11D, 256, 0); // x^8 + x^4 + x^3 + x^2 + x^0
    public static final GaloisField FIELD_301 = new GaloisField(0x12D, 256, 1); // x^8 + x^5 + x^3 + x^2 + x^0

    public final int[] expTable;
    public final int[] logTable;
    public final FieldPolynomial zeroPoly;
    public final FieldPolynomial onePoly;
    /**
     * A short holds the sizes used here, which go up to 4096.
     */
    public final short size;
    public final short primitive;
    public final boolean useZeroBase;

    public GaloisField(int primitive, int size, int zeroBase) {
        this.primitive = (short) primitive;
        this.size = (short) size;
        // This flag is only stored.
        this.useZeroBase = zeroBase != 0;

        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1; // x = x * 2; we're assuming the generator alpha is 2
            // Values that overflow the field are reduced by the polynomial. In FIELD_19, 8 doubles
            // to 16, and 16 ^ 0x13 = 3, so exp[4] = 3.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }

        // Stops before size-1 because for a primitive polynomial exp[size-1] repeats exp[0] = 1
        // and would overwrite log[1] = 0.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        // logTable[0] == 0 but this should never be used
        this.zeroPoly = new FieldPolynomial(this, new int[]{0});
        this.onePoly = new FieldPolynomial(this, new int[]{1});
    }

    public final FieldPolynomial buildMonomial(int degree, int coefficient) {
        // Builds an array of degree+1 with the coefficient in slot 0. A zero coefficient returns
        // the shared zeroPoly, and a negative degree throws IllegalArgumentException.
        if (degree >= 0) {
            if (coefficient == 0) {
                return zeroPoly;
            } else {
                int[] coefficients = new int[degree + 1];
                coefficients[0] = coefficient;
                return new FieldPolynomial(this, coefficients);
            }
        } else {
            Checks.checkArgument(false);
            return null;
        }
    }

    public final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Uses exp[size-1-log a]. In FIELD_19, log 3 = 4, so the inverse is exp[11]. Zero has no
        // inverse.
        return expTable[size - logTable[a] - 1];
    }

    public final int multiply(int a, int b) {
        // Zero is handled first because its log entry is not a real logarithm.
        if (a == 0 || b == 0) {
            return 0;
        }
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public final String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }

}
