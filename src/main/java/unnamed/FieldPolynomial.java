package unnamed;

/**
 * Polynomial over a GaloisField with coefficients highest degree first. coefficients[0] is
 * non-zero unless the polynomial is zero, which is stored as {0}.
 */
public final class FieldPolynomial {
    public final int[] coefficients;
    public final GaloisField field;

    public FieldPolynomial(GaloisField galoisField, int[] nArray) {
        // An empty coefficient array is rejected.
        if (nArray.length == 0) {
            Checks.checkArgument(false);
            throw null;
        }
        this.field = galoisField;
        int n = nArray.length;
        // Leading zeros are stripped. For example, {0,0,3,1} becomes {3,1}, and all zeros becomes
        // {0}.
        if (n > 1 && nArray[0] == 0) {
            int n2;
            for (n2 = 1; n2 < n && nArray[n2] == 0; ++n2) {
            }
            if (n2 == n) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[n - n2];
                System.arraycopy(nArray, n2, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            // The array is kept without copying, so callers must not modify it afterwards.
            this.coefficients = nArray;
        }
    }

    /**
     * Returns the coefficient of x^n. For example, with {3,1}, degree 0 gives 1 and degree 1 gives
     * 3.
     */
    public final int getCoefficient(int n) {
        return this.coefficients[this.coefficients.length - 1 - n];
    }

    /**
     * Addition and subtraction are both XOR in this field.
     */
    public final FieldPolynomial addOrSubtract(FieldPolynomial other) {
        if (!this.field.equals(other.field)) {
            Logger5.error("GenericGFPolys do not have same GenericGF field");
            return null;
        }
        if (this.isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] nArray = this.coefficients;
        int[] nArray2 = other.coefficients;
        // After the swap, nArray is the shorter array.
        if (nArray.length > nArray2.length) {
            int[] nArray3 = nArray2;
            nArray2 = nArray;
            nArray = nArray3;
        }
        int[] nArray4 = new int[nArray2.length];
        int n = nArray2.length - nArray.length;
        // The higher terms of the longer polynomial are copied unchanged, and the aligned low
        // terms are XORed. For example, {1,2,3} and {4,5} give {1,6,6}.
        System.arraycopy(nArray2, 0, nArray4, 0, n);
        for (int i = n; i < nArray2.length; ++i) {
            nArray4[i] = nArray[i - n] ^ nArray2[i];
        }
        return new FieldPolynomial(this.field, nArray4);
    }

    public final boolean isZero() {
        // Valid only because leading zeros are always stripped.
        return this.coefficients[0] == 0;
    }

    public final int getDegree() {
        return this.coefficients.length - 1;
    }

    public final int evaluateAt(int n) {
        int n2;
        // At 0 only the constant term remains.
        if (n == 0) {
            return this.getCoefficient(0);
        }
        int n3 = this.coefficients.length;
        // At 1 every power equals 1, so the result is the XOR of all coefficients.
        if (n == 1) {
            n2 = 0;
            for (int i = 0; i < n3; ++i) {
                n2 ^= this.coefficients[i];
            }
            return n2;
        }
        // Horner's method, working from the highest degree down.
        n2 = this.coefficients[0];
        for (int i = 1; i < n3; ++i) {
            n2 = this.field.multiply(n, n2) ^ this.coefficients[i];
        }
        return n2;
    }

    public final FieldPolynomial multiply(FieldPolynomial other) {
        if (!this.field.equals(other.field)) {
            Logger5.error("GenericGFPolys do not have same GenericGF field");
            return null;
        }
        if (!this.isZero() && !other.isZero()) {
            int[] nArray = this.coefficients;
            int n = nArray.length;
            int[] nArray2 = other.coefficients;
            int n2 = nArray2.length;
            // The product has length n + n2 - 1, and term i + j accumulates by XOR.
            int[] nArray3 = new int[n + n2 - 1];
            for (int i = 0; i < n; ++i) {
                int n32 = nArray[i];
                for (int j = 0; j < n2; ++j) {
                    int n4 = i + j;
                    nArray3[n4] = nArray3[n4] ^ this.field.multiply(n32, nArray2[j]);
                }
            }
            return new FieldPolynomial(this.field, nArray3);
        }
        return this.field.zeroPoly;
    }

    /**
     * Multiplies by n2·x^n, with trailing zeros supplying the shift. For example, {3,1} times
     * 1·x^2 gives {3,1,0,0}.
     */
    public final FieldPolynomial multiplyByMonomial(int n, int n2) {
        if (n < 0) {
            Checks.checkArgument(false);
            return null;
        }
        if (n2 == 0) {
            return this.field.zeroPoly;
        }
        int[] source = this.coefficients;
        int n3 = source.length;
        int[] nArray = new int[n3 + n];
        for (int i = 0; i < n3; ++i) {
            nArray[i] = this.field.multiply(source[i], n2);
        }
        return new FieldPolynomial(this.field, nArray);
    }

    public final FieldPolynomial multiplyByScalar(int n) {
        if (n == 0) {
            return this.field.zeroPoly;
        }
        if (n == 1) {
            // Scalar 1 returns this same instance.
            return this;
        }
        int n2 = this.coefficients.length;
        int[] nArray = new int[n2];
        for (int i = 0; i < n2; ++i) {
            nArray[i] = this.field.multiply(this.coefficients[i], n);
        }
        return new FieldPolynomial(this.field, nArray);
    }

    @Override
    public final String toString() {
        if (this.isZero()) {
            return "0";
        }
        StringBuilder sb = new StringBuilder(8 * this.getDegree());
        int n = this.getDegree();
        while (n >= 0) {
            int n2 = this.getCoefficient(n);
            if (n2 != 0) {
                if (n2 < 0) {
                    if (n == this.getDegree()) {
                        sb.append("-");
                    } else {
                        sb.append(" - ");
                    }
                    n2 = -n2;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                // A coefficient of 1 is omitted except on the constant term. Others are printed as
                // a power of the generator "a" taken from logTable.
                if (n == 0 || n2 != 1) {
                    if (n2 == 0) {
                        Checks.checkArgument(false);
                        return null;
                    }
                    // logarithm of the coefficient in the field
                    int n3 = this.field.logTable[n2];
                    if (n3 == 0) {
                        sb.append('1');
                    } else if (n3 == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(n3);
                    }
                }
                if (n != 0) {
                    if (n == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(n);
                    }
                }
            }
            --n;
        }
        return sb.toString();
    }
}
