/*
 * Drives KeysetDecrypter with stub HybridDecrypt lambdas. The stubs are held in DpgHolder lists,
 * keyed by prefix bytes in a map given to PrefixLookup. One test records the order in which keys
 * are tried and checks the failure when none succeeds. The other checks that the second decrypt
 * argument reaches the key.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.crypto.tink.HybridDecrypt;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class KeysetDecrypterTest {

    /** Tries the keys for the ciphertext's prefix, then the raw keys; a key that fails passes on to the next. */
    @Test
    public void triesEachMatchingKeyUntilOneDecrypts() throws Exception {
        List<String> tried = new ArrayList<>();
        // Always fails, after recording that it was tried.
        HybridDecrypt wrongKey = (c, ctx) -> { tried.add("wrong"); throw new GeneralSecurityException("bad tag"); };
        // Returns the last byte of whatever ciphertext it receives, so the output shows it was
        // reached.
        HybridDecrypt rawKey = (c, ctx) -> { tried.add("raw"); return new byte[] {c[c.length - 1]}; };
        byte[] prefix = {1, 0, 0, 0, 7};
        Map<ByteArrayHolder2, List<DpgHolder>> map = new HashMap<>();
        map.put(ByteArrayHolder2.wrap(prefix), List.of(new DpgHolder(wrongKey, 7)));
        map.put(ByteArrayHolder2.wrap(new byte[0]), List.of(new DpgHolder(rawKey, 9)));
        KeysetDecrypter decrypter = new KeysetDecrypter(new PrefixLookup(map));

        // The ciphertext is the five prefix bytes followed by 42. The prefixed key fails first,
        // then the raw key succeeds and returns 42.
        assertArrayEquals(new byte[] {42}, decrypter.decrypt(new byte[] {1, 0, 0, 0, 7, 42}, null));
        // The record shows the prefixed key was tried before the raw one, and that its failure did
        // not stop the search.
        assertEquals(List.of("wrong", "raw"), tried);

        Map<ByteArrayHolder2, List<DpgHolder>> onlyWrong = new HashMap<>();
        onlyWrong.put(ByteArrayHolder2.wrap(prefix), List.of(new DpgHolder(wrongKey, 7)));
        GeneralSecurityException none = assertThrows(GeneralSecurityException.class,
                () -> new KeysetDecrypter(new PrefixLookup(onlyWrong)).decrypt(new byte[] {1, 0, 0, 0, 7, 42}, null));
        // When every candidate fails, the caller sees one general message, not the key's own "bad
        // tag" error.
        assertEquals("decryption failed", none.getMessage());
    }

    /** The caller's associated data reaches the key that decrypts. */
    @Test
    public void passesTheAssociatedDataOn() throws Exception {
        Map<ByteArrayHolder2, List<DpgHolder>> map = new HashMap<>();
        map.put(ByteArrayHolder2.wrap(new byte[0]), List.of(new DpgHolder((c, ctx) -> ctx, 9)));
        // The stub returns its context argument, so getting {3, 4} back shows the associated data
        // reached the raw key unchanged.
        assertArrayEquals(new byte[] {3, 4}, new KeysetDecrypter(new PrefixLookup(map)).decrypt(new byte[] {5}, new byte[] {3, 4}));
    }
}
