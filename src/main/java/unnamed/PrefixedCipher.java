/*
 * Decrypts through a delegate HybridDecrypt after checking for a fixed output prefix on the
 * ciphertext and removing it.
 */
package unnamed;

import com.google.crypto.tink.HybridDecrypt;
import com.google.crypto.tink.internal.Util;

import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class PrefixedCipher implements HybridDecrypt {
    public final HybridDecrypt delegate;
    public final byte[] prefix;

    public PrefixedCipher(HybridDecrypt delegate, byte[] prefix) {
        this.delegate = delegate;
        this.prefix = prefix;
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        byte[] prefix = this.prefix;
        // An empty prefix hands the ciphertext to the delegate unchanged.
        if (prefix.length == 0) {
            return this.delegate.decrypt(ciphertext, associatedData);
        }
        // For example, with a 5-byte prefix, a 40-byte ciphertext that starts with it passes bytes
        // 5 to 39 to the delegate. The associated data is passed through as is.
        if (Util.isPrefix(prefix, ciphertext)) {
            return this.delegate.decrypt(Arrays.copyOfRange(ciphertext, this.prefix.length, ciphertext.length), associatedData);
        }
        // A mismatch is reported through ErrorLogger.fail with this message, and null is returned
        // after that call.
        ErrorLogger.fail("Invalid ciphertext (output prefix mismatch)");
        return null;
    }
}
