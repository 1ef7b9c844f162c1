package unnamed;

import com.google.crypto.tink.HybridDecrypt;

import java.security.GeneralSecurityException;

/**
 * Implements a {@link HybridDecrypt} using {@link PrefixLookup} to retrieve
 * {@link DpgHolder}s to try.
 */
public final class KeysetDecrypter implements HybridDecrypt {

  public final PrefixLookup keysets;

  public KeysetDecrypter(PrefixLookup keysets) {
    this.keysets = keysets;
  }

  @Override
  public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
    for (DpgHolder entry : keysets.getEntries(ciphertext)) {
      try {
        return entry.primitive.decrypt(ciphertext, associatedData);
      } catch (GeneralSecurityException ignored) {
        // Try other keys in the keyset
      }
    }
    ErrorLogger.log("decryption failed");
    return null;
  }
}
