package unnamed;

import java.security.GeneralSecurityException;

/**
 * Implements a {@link Decryptor} using {@link KeysetLookup} to retrieve
 * {@link KeysetEntry}s to try.
 */
public final class KeysetDecrypter implements Decryptor {

  public final KeysetLookup keysets;

  public KeysetDecrypter(KeysetLookup keysets) {
    this.keysets = keysets;
  }

  @Override
  public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) {
    for (KeysetEntry entry : (Iterable<KeysetEntry>) keysets.getEntries(ciphertext)) {
      try {
        return entry.primitive.decrypt(ciphertext, null);
      } catch (GeneralSecurityException ignored) {
        // Try other keys in the keyset
      }
    }
    ErrorLogger.log("decryption failed");
    return null;
  }
}
