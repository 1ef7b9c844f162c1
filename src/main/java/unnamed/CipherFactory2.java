/*
 * Contract for building a cipher object from a transformation name and a security Provider.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.NoSuchPaddingException;

public interface CipherFactory2 {
    Object createCipher(String str, Provider provider) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
