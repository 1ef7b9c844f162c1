/*
 * Static ChaCha20 building blocks: the quarter round, the 20-round permutation made of ten
 * column-and-diagonal double rounds, and the HChaCha20 key derivation, which runs that permutation
 * on constants, key and nonce without the final addition. littleEndianToInts turns bytes into the
 * 32-bit little-endian words these routines use, and also produces sigma.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;

public abstract class ChaCha20Core {
    // ASCII bytes of the constant "expand 32-byte k"
    public static final int[] sigma = littleEndianToInts(new byte[]{101, 120, 112, 97, 110, 100, 32, 51, 50, 45, 98, 121, 116, 101, 32, 107});
    
    /**
     * Mixes four words of x in place by add, xor and rotate by 16, 12, 8 and 7; a, b, c and d are
     * indices into x.
     */
    public static void quarterRound(int a, int b, int c, int d, int[] x) {
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
    }
    
    /**
     * key needs at least 8 words and nonce at least 4; the state is 4 constant words, then 8 key
     * words, then 4 nonce words.
     */
    public static int[] hChaCha20(int[] key, int[] nonce) {
        int[] x = new int[16];
        System.arraycopy(sigma, 0, x, 0, sigma.length);
        System.arraycopy(key, 0, x, sigma.length, 8);
        x[12] = nonce[0];
        x[13] = nonce[1];
        x[14] = nonce[2];
        x[15] = nonce[3];
        chachaRounds(x);
        // Moving words 12 to 15 into slots 4 to 7 lets copyOf(x, 8) return words 0 to 3 followed
        // by 12 to 15 as the 8-word result.
        x[4] = x[12];
        x[5] = x[13];
        x[6] = x[14];
        x[7] = x[15];
        return Arrays.copyOf(x, 8);
    }
    
    public static void chachaRounds(int[] x) {
        for (int i = 0; i < 10; ++i) {
            quarterRound(0, 4, 8, 12, x);
            quarterRound(1, 5, 9, 13, x);
            quarterRound(2, 6, 10, 14, x);
            quarterRound(3, 7, 11, 15, x);
            quarterRound(0, 5, 10, 15, x);
            quarterRound(1, 6, 11, 12, x);
            quarterRound(2, 7, 8, 13, x);
            quarterRound(3, 4, 9, 14, x);
        }
    }
    
    public static int[] littleEndianToInts(byte[] data) {
        // Length must be a multiple of 4, so 16 bytes give 4 words; any other length goes to
        // Logger5.argumentError, and null is returned if that call returns.
        if ((data.length & 3) != 0) {
            Logger5.argumentError("invalid input length");
            return null;
        } else {
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            byteBuffer = byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
            IntBuffer intBuffer = byteBuffer.asIntBuffer();
            int remaining = intBuffer.remaining();
            int[] ints = new int[remaining];
            intBuffer.get(ints);
            return ints;
        }
    }
}
