package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import org.bouncycastle.crypto.engines.ChaCha7539Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;
import org.junit.Test;

public class ChaChaCipherTest {

    /** The 96-bit-nonce block layout: constants, key, counter, nonce. */
    private static ChaChaCipher cipher(byte[] key, int initialCounter) {
        return new ChaChaCipher(key, initialCounter, (byte) 0) {
            @Override
            public int[] shuffleRounds(int[] nonce, int counter) {
                int[] block = new int[16];
                System.arraycopy(ChaCha20Core.sigma, 0, block, 0, 4);
                System.arraycopy(state, 0, block, 4, 8);
                block[12] = counter;
                System.arraycopy(nonce, 0, block, 13, 3);
                return block;
            }

            @Override
            public int[] shuffleRoundsAlt(int[] nonce, int counter) {
                return shuffleRounds(nonce, counter);
            }

            @Override
            public int nonceSize() {
                return 12;
            }
        };
    }

    /** Whole and partial blocks match the reference stream cipher, counting from 1 when asked; a wrong nonce size is refused. */
    @Test
    public void encryptsLikeTheReferenceCipher() throws Exception {
        byte[] key = new byte[32];
        byte[] nonce = new byte[12];
        byte[] plain = new byte[130];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7);
            key[i % 32] = (byte) i;
            nonce[i % 12] = (byte) (i + 3);
        }
        for (int counter = 0; counter < 2; counter++) {
            ChaCha7539Engine reference = new ChaCha7539Engine();
            reference.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
            reference.skip(64L * counter);
            byte[] expected = new byte[plain.length];
            reference.processBytes(plain, 0, plain.length, expected, 0);
            ByteBuffer out = ByteBuffer.allocate(plain.length);
            cipher(key, counter).encrypt(nonce, out, ByteBuffer.wrap(plain));
            assertArrayEquals("counter " + counter, expected, out.array());
        }
        try {
            cipher(key, 0).encrypt(new byte[24], ByteBuffer.allocate(1), ByteBuffer.wrap(new byte[1]));
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }
}
