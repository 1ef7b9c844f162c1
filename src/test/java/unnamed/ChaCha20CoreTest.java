/*
 * Checks that the HChaCha20 step, fed a key of bytes 0 to 31 and a fixed 16-byte nonce, yields the
 * expected eight-word subkey.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ChaCha20CoreTest {

    @Test
    public void hChaCha20GivesTheXChaChaSubkeyOfThePublishedTestVector() {
        byte[] key = new byte[32];
        for (int i = 0; i < 32; i++) {
            key[i] = (byte) i;
        }
        byte[] nonce = {0, 0, 0, 9, 0, 0, 0, 0x4a, 0, 0, 0, 0, 0x31, 0x41, 0x59, 0x27};
        // littleEndianToInts turns 32 key bytes into eight words and 16 nonce bytes into four, so
        // the nonce's first bytes 00 00 00 09 become 0x09000000.
        int[] subkey = ChaCha20Core.hChaCha20(ChaCha20Core.littleEndianToInts(key), ChaCha20Core.littleEndianToInts(nonce));
        // 82413b42 27b27bfe d30e4250 8a877d73 a0f9e4d5 8a74a853 c12ec413 26d3ecdc, as little-endian words
        assertArrayEquals(new int[] {0x423b4182, 0xfe7bb227, 0x50420ed3, 0x737d878a,
                0xd5e4f9a0, 0x53a8748a, 0x13c42ec1, 0xdcecd326}, subkey);
    }
}
