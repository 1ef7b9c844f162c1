/*
 * Checks the output prefix that OutputPrefixKeyWrapper builds from a key's prefix type and id,
 * read from the data of its primitive. It also checks that the constructor throws for SYMMETRIC
 * key material.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import java.security.GeneralSecurityException;

import org.junit.Test;

public class OutputPrefixKeyWrapperTest {

    /**
     * Builds REMOTE key params with the given prefix type and id and returns the prefix bytes the
     * wrapped primitive carries.
     */
    private static byte[] prefix(OutputPrefixType type, Integer id) throws GeneralSecurityException {
        KeyParams params = KeyParams.create("type", null, KeyMaterialType.REMOTE, type, id);
        return new OutputPrefixKeyWrapper(params, null).getPrimitive().data;
    }

    /** A key's output starts 01 + id for its own format, 00 + id for the legacy ones, nothing when raw; secret keys need access. */
    @Test
    public void prefixesOutputByKeyFormatAndGuardsSecretKeys() throws Exception {
        // 0x01020304 splits big-endian into 1, 2, 3, 4, which follow the marker byte 1.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, prefix(OutputPrefixType.TINK, 0x01020304));
        // 300 is 0x0000012C, so the four big-endian id bytes are 0, 0, 1, 44 after the marker byte
        // 0.
        assertArrayEquals(new byte[] {0, 0, 0, 1, 44}, prefix(OutputPrefixType.CRUNCHY, 300));
        assertArrayEquals(new byte[0], prefix(OutputPrefixType.RAW, null));
        try {
            // Same call shape as the helper, but SYMMETRIC material makes the constructor throw
            // GeneralSecurityException.
            new OutputPrefixKeyWrapper(KeyParams.create("type", null, KeyMaterialType.SYMMETRIC, OutputPrefixType.RAW, null), null);
            fail();
        } catch (GeneralSecurityException expected) {
        }
    }
}
