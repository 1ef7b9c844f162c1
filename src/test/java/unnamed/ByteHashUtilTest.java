/*
 * Compares ByteHashUtil.hash64 with Guava's farmHashFingerprint64 on arrays whose lengths reach
 * each length branch, each filled with a fixed byte pattern.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.google.common.hash.Hashing;

import org.junit.Test;

public class ByteHashUtilTest {

    /** Every length path (0, 1-3, 4-7, 8-16, 17-32, 33-64, over 64) gives the 64-bit farm fingerprint. */
    @Test
    public void hashMatchesTheFingerprintOnEveryLengthPath() {
        // 64 sits on the border of the 33-64 branch and 200 is well past it; the length goes into
        // the message, so a failure names its branch.
        for (int length : new int[] {0, 3, 5, 12, 20, 40, 64, 100, 200}) {
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) (i * 37 + 11);
            }
            assertEquals("length " + length, Hashing.farmHashFingerprint64().hashBytes(data).asLong(), ByteHashUtil.hash64(data));
        }
    }
}
