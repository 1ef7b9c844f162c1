package unnamed;

import java.security.GeneralSecurityException;

public interface BytesDecrypter {

    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
