/*
 * Checks Base64Codec.encode against hand-worked one-, two- and three-byte inputs. It then compares
 * it with java.util.Base64 on prefixes of a 256-byte pattern, and checks that null input returns
 * null.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Base64;

import org.junit.Test;

public class Base64CodecTest {

    /** Standard padded base64 for every tail length and for bytes with the high bit set. */
    @Test
    public void encodesPaddedStandardBase64() {
        assertEquals("", Base64Codec.encode(new byte[0]));
        assertEquals("TQ==", Base64Codec.encode("M".getBytes()));
        assertEquals("TWE=", Base64Codec.encode("Ma".getBytes()));
        assertEquals("TWFu", Base64Codec.encode("Man".getBytes()));
        byte[] data = new byte[256];
        for (int i = 0; i < data.length; i++) {
            // Because 37 is odd, i * 37 + 11 taken mod 256 visits every byte value once, including
            // the negative ones with the high bit set.
            data[i] = (byte) (i * 37 + 11);
        }
        // Steps of 5 give lengths 0, 5, 10 and so on up to 255, whose remainders mod 3 cycle
        // through 0, 2 and 1.
        for (int n = 0; n <= data.length; n += 5) {
            byte[] part = java.util.Arrays.copyOf(data, n);
            assertEquals(Base64.getEncoder().encodeToString(part), Base64Codec.encode(part));
        }
        assertNull(Base64Codec.encode(null));
    }
}
