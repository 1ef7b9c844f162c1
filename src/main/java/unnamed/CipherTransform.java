/*
 * Declares a single cipher step that takes a mode and key bytes, returns output bytes and lets JCE
 * key, padding and buffer exceptions propagate.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

public interface CipherTransform {
    byte[] process(int mode, byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException, ShortBufferException;
}
