/*
 * Checks FieldElementMath limb arithmetic modulo 2^255 - 19 against BigInteger. Each value is
 * split into ten limbs and run through multiply, square, subtract or add. The encoded
 * little-endian bytes are then read back as a BigInteger and compared with the reduced result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.math.BigInteger;

import org.junit.Test;

public class FieldElementMathTest {

    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));

    /**
     * Limbs alternate between 26 and 25 bits, and limb i starts at bit 25i + (i+1)/2: 0, 26, 51,
     * 77, and so on up to limb 9 at bit 230, which holds bits 230 to 254.
     */
    private static long[] limbs(BigInteger v) {
        long[] out = new long[10];
        for (int i = 0; i < 10; i++) {
            int at = i * 25 + (i + 1) / 2;
            out[i] = v.shiftRight(at).longValue() & ((1L << (i % 2 == 0 ? 26 : 25)) - 1);
        }
        return out;
    }

    /**
     * Reverses the bytes and reads them as unsigned (signum 1), so a set high bit can't make the
     * value negative.
     */
    private static BigInteger decode(byte[] le) {
        byte[] be = new byte[le.length];
        for (int i = 0; i < le.length; i++) {
            be[i] = le[le.length - 1 - i];
        }
        return new BigInteger(1, be);
    }

    /** Products, squares and differences modulo 2^255 - 19 encode to the reduced little-endian value. */
    @Test
    public void arithmeticMatchesModularArithmetic() {
        BigInteger a = P.subtract(BigInteger.valueOf(5));
        BigInteger b = new BigInteger("1234567890123456789012345678901234567890123456789012345678901234567");
        long[] out = new long[11];
        FieldElementMath.multiply(out, limbs(a), limbs(b));
        assertEquals(a.multiply(b).mod(P), decode(FieldElementMath.encode(out)));
        FieldElementMath.square(out, limbs(a));
        assertEquals(a.multiply(a).mod(P), decode(FieldElementMath.encode(out)));
        FieldElementMath.subtract(out, limbs(b), limbs(a));
        assertEquals(b.subtract(a).mod(P), decode(FieldElementMath.encode(out)));
        // p itself, not yet reduced, encodes as zero
        assertEquals(BigInteger.ZERO, decode(FieldElementMath.encode(limbs(P))));
    }

    /** A sum whose top limb reaches 2^25 while its lowest limb is near 2^26 encodes to the reduced value. */
    @Test
    public void sumWithFullTopAndLowLimbsEncodesReduced() {
        // a = 2^254 + 2^27 - 1 fills limb 0 up to 2^26 - 1, and b = 2^254 adds 2^24 to limb 9. The
        // sum's limb 9 is 2^25, one past its 25 bits. The expected result is 2^255 + 2^27 - 1 mod
        // p, which is 2^27 + 18.
        BigInteger a = BigInteger.ONE.shiftLeft(254).add(BigInteger.ONE.shiftLeft(27)).subtract(BigInteger.ONE);
        BigInteger b = BigInteger.ONE.shiftLeft(254);
        long[] out = new long[10];
        FieldElementMath.add(out, limbs(a), limbs(b));
        assertEquals(a.add(b).mod(P), decode(FieldElementMath.encode(out)));
    }
}
