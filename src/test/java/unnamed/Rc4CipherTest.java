/*
 * Checks Rc4Cipher's key schedule. The test's own RC4 output loop runs over the sbox the cipher
 * builds, and the keystream is compared with a known vector and with the JDK's ARCFOUR cipher.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class Rc4CipherTest {

    /** Runs the RC4 output loop over a scheduled box. */
    private static byte[] keystream(byte[] box, int n) {
        // Works on a copy, so the output loop leaves the cipher's own box unchanged.
        byte[] s = box.clone();
        byte[] out = new byte[n];
        int i = 0;
        int j = 0;
        for (int k = 0; k < n; k++) {
            i = (i + 1) & 255;
            // Java bytes are signed, but masking the sum with & 255 gives the same index as
            // unsigned addition, keeping j and the output index in 0..255.
            j = (j + s[i]) & 255;
            byte t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[k] = s[(s[i] + s[j]) & 255];
        }
        return out;
    }

    /** The key schedule gives the box whose keystream matches the JDK's RC4, signed key bytes included. */
    @Test
    public void keyScheduleMatchesStandardRc4() throws Exception {
        byte[] known = keystream(new Rc4Cipher("Key".getBytes("US-ASCII"), (byte) 0).sbox, 10);
        assertArrayEquals(new byte[] {(byte) 0xEB, (byte) 0x9F, 0x77, (byte) 0x81, (byte) 0xB7, 0x34, (byte) 0xCA, 0x72, (byte) 0xA7, 0x19}, known);

        byte[] key = {(byte) 0xF0, 0x01, (byte) 0x80, 0x7F, (byte) 0xFF, 0x10, 0x22, (byte) 0x9C, 0x05};
        Cipher rc4 = Cipher.getInstance("ARCFOUR");
        rc4.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "ARCFOUR"));
        // Encrypting 300 zero bytes yields the raw keystream, since each output byte is the
        // keystream byte XOR 0.
        byte[] expected = rc4.doFinal(new byte[300]);
        assertArrayEquals(expected, keystream(new Rc4Cipher(key, (byte) 0).sbox, 300));
    }
}
