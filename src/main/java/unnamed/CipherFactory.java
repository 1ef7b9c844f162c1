/*
 * Declares a factory that returns a cipher object for a transformation string.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory {
    Object getCipher(String transformation) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
