package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import java.security.GeneralSecurityException;

import org.junit.Test;

public class PrefixedCipherTest {

    /** The key's prefix is checked and taken off before decrypting; a ciphertext under another key's prefix is refused. */
    @Test
    public void stripsAMatchingPrefixAndRefusesOthers() throws Exception {
        PrefixedCipher cipher = new PrefixedCipher((ciphertext, context) -> ciphertext, new byte[] {1, 9});
        assertArrayEquals(new byte[] {5, 6}, cipher.decrypt(new byte[] {1, 9, 5, 6}, null));
        try {
            cipher.decrypt(new byte[] {1, 8, 5, 6}, null);
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }

    /** The caller's associated data reaches the delegate, with or without a prefix. */
    @Test
    public void passesTheAssociatedDataOn() throws Exception {
        byte[] context = {3, 4};
        assertArrayEquals(context, new PrefixedCipher((ciphertext, ad) -> ad, new byte[] {1, 9}).decrypt(new byte[] {1, 9, 5}, context));
        assertArrayEquals(context, new PrefixedCipher((ciphertext, ad) -> ad, new byte[0]).decrypt(new byte[] {5}, context));
    }
}
