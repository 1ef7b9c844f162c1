/*
 * Authenticated decryption with a key and nonce, plus the key bytes and nonce size.
 */
package unnamed;

import java.security.GeneralSecurityException;

public interface AeadCipher {
    byte[] decrypt(byte[] key, byte[] nonce, byte[] data, int offset, byte[] associatedData) throws GeneralSecurityException;

    byte[] keyBytes();

    int nonceSize();
}
