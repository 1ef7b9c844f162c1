/*
 * Derives a 64-byte ChaCha-style keystream block from a 32-byte key, a nonce and a block counter,
 * and XORs such blocks over an input buffer. The constructor turns the key into int words held in
 * state. Subclasses build the initial 16-word block from the nonce words and the counter through
 * shuffleRounds or shuffleRoundsAlt. Each output block is that initial array plus a copy of it as
 * left by ChaCha20Core.chachaRounds, written out little-endian. encrypt checks the nonce length,
 * then takes one block per 64 input bytes with rising counters.
 */
package unnamed;

import com.google.crypto.tink.subtle.Bytes;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

public abstract class ChaChaCipher {
    public final int[] state;
    public final boolean useInitialCounter;

    public abstract int[] shuffleRounds(int[] input, int counter);

    public abstract int[] shuffleRoundsAlt(int[] input, int counter);

    /**
     * A key that is not exactly 32 bytes gives InvalidKeyException, which is thrown on unchecked
     * through rethrow. Any nonzero initialCounter makes block counting start at 1 instead of 0.
     */
    public ChaChaCipher(byte[] key, int initialCounter, byte variant) {
        try {
            switch (variant) {
                case 1:
                    if (key.length == 32) {
                        this.state = ChaCha20Core.littleEndianToInts(key);
                        this.useInitialCounter = initialCounter != 0;
                        return;
                    }
                    throw new InvalidKeyException("The key length in bytes must be 32.");
                default:
                    if (key.length == 32) {
                        this.state = ChaCha20Core.littleEndianToInts(key);
                        this.useInitialCounter = initialCounter != 0;
                        return;
                    }
                    throw new InvalidKeyException("The key length in bytes must be 32.");
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    public abstract int nonceSize();

    public final ByteBuffer keyStreamBlock(int counter, byte[] nonce) {
        int[] block = shuffleRounds(ChaCha20Core.littleEndianToInts(nonce), counter);
        int[] mixed = block.clone();
        ChaCha20Core.chachaRounds(mixed);
        // Sums wrap modulo 2^32 through int overflow.
        for (int i2 = 0; i2 < block.length; i2++) {
            block[i2] = block[i2] + mixed[i2];
        }
        ByteBuffer out = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        // Sixteen ints fill the 64 bytes, so the block must hold at least 16 words.
        out.asIntBuffer().put(block, 0, 16);
        return out;
    }

    public final ByteBuffer keyStream(int counter, byte[] nonce) {
        int[] block = shuffleRoundsAlt(ChaCha20Core.littleEndianToInts(nonce), counter);
        int[] mixed = block.clone();
        ChaCha20Core.chachaRounds(mixed);
        for (int i2 = 0; i2 < 16; i2++) {
            block[i2] = block[i2] + mixed[i2];
        }
        ByteBuffer out = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
        out.asIntBuffer().put(block, 0, 16);
        return out;
    }

    public final void encrypt(byte[] nonce, ByteBuffer output, ByteBuffer input) throws GeneralSecurityException {
        if (nonce.length != nonceSize()) {
            throw new GeneralSecurityException(StringFormat.concat(nonceSize(), "The nonce length (in bytes) must be "));
        }
        int remaining = input.remaining();
        int fullBlocks = remaining / 64;
        // One extra pass covers the tail. For example, 150 bytes give 2 full blocks and a third
        // pass that XORs 150 % 64 = 22 bytes, while 128 bytes give a last pass of 0 bytes.
        int blockCount = fullBlocks + 1;
        for (int i3 = 0; i3 < blockCount; i3++) {
            ByteBuffer keyStreamBlock = keyStreamBlock((this.useInitialCounter ? 1 : 0) + i3, nonce);
            if (i3 == fullBlocks) {
                Bytes.xor(output, input, keyStreamBlock, remaining % 64);
            } else {
                Bytes.xor(output, input, keyStreamBlock, 64);
            }
        }
    }

    /**
     * T is erased, so the cast does nothing at run time and checked exceptions pass through
     * undeclared. The return type lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}
