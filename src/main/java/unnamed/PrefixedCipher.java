package unnamed;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * Decrypter that checks for and strips a fixed output prefix before handing the rest to the
 * delegate.
 */
public final class PrefixedCipher implements BytesDecrypter {
    public final BytesDecrypter delegate;
    public final byte[] prefix;

    public PrefixedCipher(BytesDecrypter delegate, byte[] prefix) {
        this.delegate = delegate;
        this.prefix = prefix;
    }

    @Override // unnamed.BytesDecrypter
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        byte[] prefix = this.prefix;
        // An empty prefix skips the check, and the whole ciphertext goes to the delegate
        // unchanged.
        if (prefix.length == 0) {
            return this.delegate.decrypt(ciphertext, null);
        }
        // Associated data is never forwarded: both delegate calls pass null.
        if (ByteArrays.startsWith(prefix, ciphertext)) {
            return this.delegate.decrypt(Arrays.copyOfRange(ciphertext, this.prefix.length, ciphertext.length), null);
        }
        ErrorLogger.fail("Invalid ciphertext (output prefix mismatch)");
        // Reached only if fail returns normally.
        return null;
    }
}
